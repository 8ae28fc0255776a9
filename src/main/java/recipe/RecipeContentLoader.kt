package recipe

import android.content.Context
import app.content.Recipe as LoaderComponent
import app.content.serializers.ContentRepository
import container.Container as DefaultContainer
import dependencies.AppDependencies
import flags.FeatureFlags
import parameters.Parameters
import resolution.Resolution
import kotlin.reflect.full.isSubclassOf

class RecipeContentLoader(
    context: Context,
    private val contentManager: ContentRepository,
    private val buildConfigProvider: FeatureFlags,
) : ContentLoader {
    override fun loadRecipes() {
        val container = AppDependencies.instance()
        val parameters = emptyArray<Any?>()
        val type = LoaderComponent::class
        // Throws ClassCastException if the app container is not a DefaultContainer.
        container as DefaultContainer
        // Every binding of the loader type (or a subtype) registered under the "recipe" qualifier.
        val recipes = container.registry.filterKeys { key ->
            key.klass.isSubclassOf(type) || key.klass == type
        }.mapNotNull { key ->
            if ("recipe" != key.tag) {
                null
            } else {
                // Resolved with no parameters. A null result is dropped by mapNotNull, and an
                // instance of another type fails the cast. A recipe whose dependencies can't be
                // built is logged and dropped, so the other modules still get their configuration.
                runCatching {
                    Resolution.unwrap(container.resolve(key.klass, key.tag, Parameters(*parameters))) as LoaderComponent?
                }.onFailure { container.logger.error("Recipe ${key.klass.qualifiedName} could not be built", it) }.getOrNull()
            }
        }
        // Wrapping in a list and flattening gives the same recipes, registered in the order found.
        listOf(recipes).flatten().forEach {
            contentManager.registerListener(it)
        }
    }
}
