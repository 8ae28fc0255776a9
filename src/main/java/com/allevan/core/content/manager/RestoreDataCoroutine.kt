package com.allevan.core.content.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine whose responsibility is to restore [ConcreteContentHistory.PersistedData] on the IO
 * Dispatcher.
 */
internal class RestoreDataCoroutine(
    private val history: ConcreteContentHistory,
) {

    /**
     * Runs [RestoreDataFileCoroutine] on Dispatchers.IO.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // The file read and JSON decoding happen on the IO dispatcher, so the calling context is
        // never blocked by disk access.
        RestoreDataFileCoroutine(history = history).invoke()
    }
}
