package app.webview.config

import android.content.Context
import app.content.ContextRecipe
import app.rootview.RootViewConfigurationHolder
import java.io.File

class WebViewRootConfig(private val appContext: Context, rootViewConfigurationHolder: RootViewConfigurationHolder) :
    RootViewConfigurationGenerator(rootViewConfigurationHolder), ContextRecipe {

    /**
     * Read once at construction, so name() keeps this value.
     */
    private val baseName: String = defaultName
    override fun name(): String = baseName
    override val fileName: String get() = baseName

    // The given file is ignored; the file derived from the context is processed instead.
    override suspend fun process(file: File) {
        // The explicit super<ContextFileProvider> qualifier selects that interface's fileFor, so
        // the processed path always comes from appContext.
        super.process(super<ContextRecipe>.localFile(appContext))
    }
}
