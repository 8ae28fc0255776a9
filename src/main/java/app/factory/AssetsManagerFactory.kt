/*
 * Builds an AssetsHolder from an assets manager and a configuration holder, exposed as a
 * two-argument function object.
 */
package app.factory

import app.assets.AssetsManager
import text.AssetsConfigurationHolder
import text.AssetsHolder

/**
 * All dependencies to create an [AssetsHolder]
 */
internal object AssetsManagerFactory :
    (AssetsManager, AssetsConfigurationHolder) -> AssetsHolder {

    /**
     * Each call constructs a fresh AssetsHolder with the arguments in the same order.
     */
    override fun invoke(
        assetsManager: AssetsManager,
        configuration: AssetsConfigurationHolder,
    ): AssetsHolder = AssetsHolder(assetsManager, configuration)
}
