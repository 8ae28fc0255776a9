package com.allevan.core.recipe

import app.auth.signing.CoreAPI
import app.auth.signing.HttpCoreAPI
import app.content.serializers.ContentRepository
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import configuration.ConfigurationHolder
import container.Container
import dependencies.AppDependencies
import flags.FeatureFlags
import parameters.ArgsHolder
import recipe.ContentLoader
import recipe.RecipeContentLoader
import app.timezone.ConfigTimeZoneProvider
import app.timezone.TimeZoneProvider
import resolution.Resolution

/**
 * The core's own configuration (of CoreAssembly): the holder of the applied content's core
 * configuration, the recipe that fills it, the time zone it names, the core API reached through its transport layer, and
 * the loader that hands every "recipe" binding to the content manager at start.
 */
class CoreRecipeAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(ConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _, _ -> ConfigurationHolder() }
        registry.register(CoreRecipe::class, BindingScope.PROVIDER, "recipe") { injector, _ ->
            CoreRecipe(Resolution.unwrap(injector.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder)
        }
        registry.register(CoreAPI::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            HttpCoreAPI(Resolution.unwrap(injector.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder)
        }
        registry.register(TimeZoneProvider::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            ConfigTimeZoneProvider(Resolution.unwrap(injector.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder)
        }
        registry.register(ContentLoader::class, BindingScope.PROVIDER, Unit) { injector, _ ->
            RecipeContentLoader(
                (AppDependencies.instance() as Container).context,
                Resolution.unwrap(injector.resolve(ContentRepository::class, Unit, ArgsHolder())) as ContentRepository,
                Resolution.unwrap(injector.resolve(FeatureFlags::class, Unit, ArgsHolder())) as FeatureFlags,
            )
        }
    }
}
