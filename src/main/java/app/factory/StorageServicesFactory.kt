/*
 * Supplies the AssetsStorage type as a function object, and always builds a
 * ConcreteAssetsStorageManager from the context, configuration, storage manager and remote state
 * registry.
 */
package app.factory

import android.content.Context
import app.assets.AssetsStorage
import app.assets.ConcreteAssetsStorageManager
import app.storage2.StorageManager
import app.remotestate.registry.RemoteStateRegistry
import text.AssetsConfigurationHolder

/**
 * All dependencies to create an [AssetsStorage]
 */
internal object StorageServicesFactory : (
    Context,
    AssetsConfigurationHolder,
    StorageManager,
    RemoteStateRegistry,
) -> AssetsStorage {

    /**
     * The remote state registry arrives under the parameter name analyticsTracker but is forwarded
     * unchanged as the fourth constructor argument.
     */
    override fun invoke(
        applicationContext: Context,
        configuration: AssetsConfigurationHolder,
        storageManager: StorageManager,
        analyticsTracker: RemoteStateRegistry,
    ): AssetsStorage = ConcreteAssetsStorageManager(
        applicationContext,
        configuration,
        storageManager,
        analyticsTracker,
    )
}
