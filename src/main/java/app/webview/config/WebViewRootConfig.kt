package app.webview.config

import android.content.Context
import app.files.ContextFileProvider
import app.rootview.RootViewConfigurationHolder
import java.io.File

internal class WebViewRootConfig(private val appContext: Context, rootViewConfigurationHolder: RootViewConfigurationHolder) :
    RootViewConfigurationGenerator(rootViewConfigurationHolder), ContextFileProvider {

    /**
     * Read once at construction, so name() keeps this value.
     */
    private val baseName: String = defaultName
    override fun name(): String = baseName

    // The given file is ignored; the file derived from the context is processed instead.
    override suspend fun process(file: File) {
        // The explicit super<ContextFileProvider> qualifier selects that interface's fileFor, so
        // the processed path always comes from appContext.
        super.process(super<ContextFileProvider>.fileFor(appContext))
    }
}
