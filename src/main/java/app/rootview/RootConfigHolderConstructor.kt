/*
 * Function object that wraps a configuration holder in a new RootConfig.
 */
package app.rootview

import app.webview.config.RootConfig

object RootConfigHolderConstructor : (RootViewConfigurationHolder) -> RootConfig {
    override fun invoke(holder: RootViewConfigurationHolder): RootConfig = RootConfig(holder)
}
