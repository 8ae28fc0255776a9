/*
 * Keeps downloaded assets in an "assets" folder inside the project files storage for the current
 * configuration's event, and hands out the context's AssetManager for assets bundled with the app.
 */
package app.assets

import android.content.Context
import android.content.res.AssetManager
import app.remotestate.registry.RemoteStateRegistry
import app.storage2.StorageManager
import java.io.File
import text.AssetsConfigurationHolder

class ConcreteAssetsStorageManager(
    private val context: Context,
    private val assetsConfigurationHolder: AssetsConfigurationHolder,
    private val storageManager: StorageManager,
    private val logger: RemoteStateRegistry,
) : AssetsStorage {

    // Deletes the downloaded assets whose file names are in the given set.
    override suspend fun removeAssetsExcept(assetNames: Set<String>) {
        getAssetsDirectory()
            .listFiles()
            ?.forEach {
                if (it.name in assetNames) {
                    logger.info("Cleaned ${it.name}")
                    it.delete()
                }
            }
    }

    override fun getAssetManager(): AssetManager = context.assets

    /**
     * The folder is resolved from the current configuration's eventId on every call, so a changed
     * configuration gives a different folder. With no configuration or no eventId,
     * NoConfigurationException is thrown. mkdirs also creates missing parents and leaves an
     * existing folder as it is.
     */
    override suspend fun getAssetsDirectory(): File = File(
        storageManager.getProjectFilesStorage(
            assetsConfigurationHolder.configuration.value?.eventId
                ?: throw AssetsException.NoConfigurationException(null),
        ),
        "assets",
    ).apply { mkdirs() }
}
