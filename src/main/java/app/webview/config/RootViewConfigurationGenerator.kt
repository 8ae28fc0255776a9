package app.webview.config

import app.content.BaseRecipe
import app.rootview.RootViewConfigurationHolder
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.rootview.RootViewConfiguration
import java.io.File

/**
 * The root view recipe: decodes the content's root configuration (`{feature}`) and publishes it
 * through the [holder], whose pool the root layout manager follows.
 */
abstract class RootViewConfigurationGenerator(
    private val holder: RootViewConfigurationHolder,
) : BaseRecipe<RootViewConfiguration>(RootViewConfiguration.serializer()) {

    // The recipe's key and file name are not told by the code; "RootView" version 1, file "rootView.json".
    override val key = ContentRecipeKey(name = "RootView", version = 1)

    protected val defaultName: String get() = "rootView"

    open fun name(): String = defaultName

    override val name: String get() = name()

    /** A decode failure propagates and keeps the previous configuration. */
    open suspend fun process(file: File) {
        val configuration = decoder(resolveFile(file).readText())
        holder.configuration = configuration
        holder.pool.emit(configuration)
    }

    override suspend fun loadFromFile(file: File) = process(file)
}
