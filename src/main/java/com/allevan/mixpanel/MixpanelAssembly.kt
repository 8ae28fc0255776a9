package com.allevan.mixpanel

import analytics.MixpanelTracker
import analytics.MixpanelTrackerProvider
import app.content.serializers.ContentStatus
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import app.mixpanel.MixpanelService
import container.Container
import dependencies.AppDependencies
import mixpanel.ConfigurationHolder
import mixpanel.ContextualMixpanelRecipe
import mixpanel.MixpanelRecipe
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The mixpanel module: the holder of the content's Mixpanel configuration, the recipe that fills
 * it ("recipe") and its local override ("recipeOverride"), the Mixpanel service, and the tracker
 * the metrics dispatch hands every event to, with its on/off switch for the services.
 */
class MixpanelAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // What app/di/ScheduleBindingFactory(0) builds; that merged factory waits for the schedule
        // classes of its other branch, so the holder is bound here.
        registry.register(ConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _, _ -> ConfigurationHolder(0) }
        registry.register(MixpanelRecipe::class, BindingScope.PROVIDER, "recipe") { scope, _ ->
            MixpanelRecipe(scope.resolveTyped())
        }
        registry.register(ContextualMixpanelRecipe::class, BindingScope.PROVIDER, "recipeOverride") { scope, _ ->
            ContextualMixpanelRecipe((AppDependencies.instance() as Container).context, scope.resolveTyped())
        }
        registry.register(MixpanelService::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            MixpanelService((AppDependencies.instance() as Container).context, scope.resolveTyped())
        }
        // Bound under its own class, so the app's MetricsProvider dispatches to it.
        registry.register(MixpanelTracker::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            MixpanelTracker(scope.resolveTyped<ContentStatus>(), scope.resolveTyped<MixpanelService>())
        }
        registry.register(MixpanelTrackerProvider::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            MixpanelTrackerProvider(scope.resolveTyped<MixpanelTracker>())
        }
    }

    private inline fun <reified T : Any> BindingResolver.resolveTyped(): T = Resolution.unwrap(resolve(T::class, Unit, ArgsHolder())) as T
}
