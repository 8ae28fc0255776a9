package com.allevan.core.localstorage

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the app's local storage preferences off the main thread (the first read of a preferences
 * file loads it from disk); the local storage binding runs it blocking.
 */
class SharedPreferencesInitializer(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> SharedPreferences {

    override suspend fun invoke(scope: CoroutineScope): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).also { it.all }

    private companion object {
        const val PREFERENCES = "local_storage"
    }
}
