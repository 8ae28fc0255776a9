package com.allevan.core.location

import app.di4.ModuleAssembly
import com.allevan.core.location.conditions.LocationPermissionsCondition
import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import app.location2.LocationHolderFactory
import app.location2.LocationConfigHolder
import app.location2.LocationConfigurationFactory
import app.location2.LocationContextFactory
import locationkit.LocationManagerFactory
import app.location2.LocationRegionConditionFactory
import app.location.LocationService
import app.batch.LocationManager
import app.location2.LocationPermissionsConditionFactory
import providers.LocationServiceFactory
import recipes.RecipeOverrideProvider
import recipes.RecipeProvider
import app.di.registry.BindingRegistry
import registry.BindingScope
import setup.AssemblyContext

/**
 * Registers the location bindings; initialize does nothing, so all setup happens in
 * registerComponents.
 */
class LocationAssembly : ModuleAssembly {

    override fun initialize(context: AssemblyContext) = Unit

    override fun registerComponents(registry: BindingRegistry) {
        with(registry) {
            // Both condition evaluators share the JsonConditionEvaluator type, so only their keys
            // tell them apart and each must stay distinct.
            register(
                JsonConditionEvaluator::class,
                BindingScope.PROVIDER,
                LocationRegionCondition.regionKey,
                ConditionCheckerProvider(LocationRegionConditionFactory()),
            )
            register(
                RecipeProvider::class,
                BindingScope.PROVIDER,
                "recipe",
                LocationConfigurationFactory(),
            )
            register(
                RecipeOverrideProvider::class,
                BindingScope.PROVIDER,
                "recipeOverride",
                LocationContextFactory(),
            )
            // These three use SINGLETON scope with a Unit key, so each type has one shared
            // binding.
            register(
                LocationConfigHolder::class,
                BindingScope.SINGLETON,
                Unit,
                LocationHolderFactory(2),
            )
            register(
                LocationManager::class,
                BindingScope.SINGLETON,
                Unit,
                LocationManagerFactory(),
            )
            register(
                LocationService::class,
                BindingScope.SINGLETON,
                Unit,
                LocationServiceFactory(1),
            )
            register(
                JsonConditionEvaluator::class,
                BindingScope.PROVIDER,
                LocationPermissionsCondition.permissionsKey,
                ConditionCheckerProvider(LocationPermissionsConditionFactory(1)),
            )
        }
    }
}
