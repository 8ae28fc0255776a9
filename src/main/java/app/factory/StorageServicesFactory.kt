package app.factory

import android.content.Context
import app.assets.AssetsStorageManager
import app.storage2.StorageManager
import app.analytics.AnalyticsTracker
import text.AssetsConfigurationHolder

/**
 * All dependencies to create an [AssetsStorageManager]
 */
internal object StorageServicesFactory : (
    Context,
    AssetsConfigurationHolder,
    StorageManager,
    AnalyticsTracker,
) -> AssetsStorageManager {

    /**
     * Stateless; every call builds a new AssetsStorageManager from the four dependencies, passed
     * in the order the function type declares them.
     */
    override fun invoke(
        applicationContext: Context,
        configuration: AssetsConfigurationHolder,
        storageManager: StorageManager,
        analyticsTracker: AnalyticsTracker,
    ): AssetsStorageManager = AssetsStorageManager(
        applicationContext,
        configuration,
        storageManager,
        analyticsTracker,
    )
}
