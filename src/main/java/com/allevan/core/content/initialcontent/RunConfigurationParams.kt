package com.allevan.core.content.initialcontent

import app.storage2.StorageManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Loads the bundled [RunConfiguration] from the APK asset [ASSET] with the app's Json. Run with
 * runBlocking by the RunConfiguration binding.
 */
class RunConfigurationParams(
    private val storage: StorageManager,
    private val json: Json,
    // The completion a decompiled suspend lambda is built with; always null here and unused.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> RunConfiguration {

    override suspend fun invoke(scope: CoroutineScope): RunConfiguration {
        val file = storage.getAssetAsFile(ASSET)
        return json.decodeFromString(RunConfiguration.serializer(), file.readText())
    }

    companion object {
        const val ASSET = "run_configuration.json"
    }
}
