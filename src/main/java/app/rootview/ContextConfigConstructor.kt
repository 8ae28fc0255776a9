/*
 * Stateless function object that builds a web-view root config from an Android context and the
 * configuration holder.
 */
package app.rootview

import android.content.Context
import app.webview.config.WebViewRootConfig

object ContextConfigConstructor : (Context, RootViewConfigurationHolder) -> WebViewRootConfig {
    override fun invoke(context: Context, holder: RootViewConfigurationHolder): WebViewRootConfig =
        WebViewRootConfig(context, holder)
}
