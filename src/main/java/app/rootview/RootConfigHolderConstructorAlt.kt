/*
 * Same holder-to-RootConfig mapping as RootConfigHolderConstructor, used by ResolverSwitch for
 * kind 0.
 */
package app.rootview

import app.webview.config.RootConfig

object RootConfigHolderConstructorAlt : (RootViewConfigurationHolder) -> RootConfig {
    override fun invoke(holder: RootViewConfigurationHolder): RootConfig = RootConfig(holder)
}
