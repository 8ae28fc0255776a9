package recipe

import android.content.Context
import app.content.recipe.LoaderComponent
import app.content.serializers.ContentRepository
import app.di.AppDependencies
import app.di.container.DefaultContainer
import app.di.parameters.Parameters
import app.feature.FeatureFlags
import app.util.unwrapInstance
import kotlin.reflect.full.isSubclassOf

class RecipeContentLoader(
    context: Context,
    private val contentManager: ContentRepository,
    private val buildConfigProvider: FeatureFlags,
) : ContentLoader {
    override fun loadRecipes() {
        val container = AppDependencies.container()
        val parameters = emptyArray<Any?>()
        val type = LoaderComponent::class
        // Throws ClassCastException if the app container is not a DefaultContainer.
        container as DefaultContainer
        // Every binding of the loader type (or a subtype) registered under the "recipe" qualifier.
        val recipes = container.registry.findKeys { key ->
            key.type.isSubclassOf(type) || key.type == type
        }.mapNotNull { key ->
            if ("recipe" != key.qualifier) {
                null
            } else {
                // Resolved with no parameters. A null result is dropped by mapNotNull, and an
                // instance of another type fails the cast.
                unwrapInstance(container.resolve(key.type, key.qualifier, Parameters(*parameters))) as LoaderComponent?
            }
        }
        // Wrapping in a list and flattening gives the same recipes, registered in the order found.
        listOf(recipes).flatten().forEach {
            contentManager.register(it)
        }
    }
}
