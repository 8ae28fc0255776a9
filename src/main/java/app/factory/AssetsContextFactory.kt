/*
 * Builds an AssetsContext from an Android context, an assets manager and a configuration holder,
 * as a callable singleton object.
 */
package app.factory

import android.content.Context
import app.assets.AssetsManager
import text.AssetsConfigurationHolder
import text.AssetsContext

/**
 * All dependencies to create an [AssetsContext]
 */
internal object AssetsContextFactory :
    (Context, AssetsManager, AssetsConfigurationHolder) -> AssetsContext {

    /**
     * Passes its three arguments straight to the AssetsContext constructor in the same order, so
     * each call yields a new instance.
     */
    override fun invoke(
        context: Context,
        assetsManager: AssetsManager,
        configuration: AssetsConfigurationHolder,
    ): AssetsContext = AssetsContext(context, assetsManager, configuration)
}
