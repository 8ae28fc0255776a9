/*
 * Registers the location feature's bindings: two condition checkers under the
 * JsonConditionEvaluator type, configuration and context providers under string qualifiers, and
 * three singletons keyed by Unit. The permissions checker needs the LocationService singleton. It
 * looks the service up from the injector when its provider lambda runs, not while register
 * executes, so the service is only needed once the checker is requested.
 */
package com.allevan.core.location

import app.di4.ModuleAssembly
import com.allevan.core.location.conditions.LocationPermissionsCondition
import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import app.location2.LocationHolderFactory
import app.location2.LocationConfigHolder
import locationkit.LocationManagerFactory
import app.location2.RegionConditionResolver
import app.location.LocationService
import app.modules2.ServiceBindingFactory
import app.batch.LocationManager
import app.location2.LocationPermissionsConditionFactory
import app.location2.LocationConfigurationResolver
import app.location2.LocationServicesResolver
import app.providers.LocationConfiguration
import app.providers.LocationContext
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Registers the location bindings; all setup happens in register.
 */
class LocationAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        with(registry) {
            // This region checker is keyed by LocationRegionCondition.regionKey, the same key the
            // region condition exposes, so both refer to one condition key.
            register(
                JsonConditionEvaluator::class,
                BindingScope.PROVIDER,
                LocationRegionCondition.regionKey,
                ConditionCheckerProvider(RegionConditionResolver()),
            )
            // The recipe fills LocationConfigHolder from the content's location configuration;
            // the override reads it from the app's local file.
            register(
                LocationConfiguration::class,
                BindingScope.PROVIDER,
                "recipe",
                LocationConfigurationResolver(),
            )
            register(
                LocationContext::class,
                BindingScope.PROVIDER,
                "recipeOverride",
                LocationServicesResolver(),
            )
            // The factory lambda ignores both of its arguments, so LocationHolderFactory is built
            // without anything taken from the injector or the call's parameters.
            register(
                LocationConfigHolder::class,
                BindingScope.SINGLETON,
                Unit,
            ) { _, _ -> LocationHolderFactory() }
            register(
                LocationManager::class,
                BindingScope.SINGLETON,
                Unit,
                LocationManagerFactory(),
            )
            // ConcreteLocationService, built by app/modules2/ServiceBindingFactory.java's default
            // branch (kind 1).
            register(
                LocationService::class,
                BindingScope.SINGLETON,
                Unit,
                ServiceBindingFactory(1),
            )
            // This second JsonConditionEvaluator binding shares its type and scope with the region
            // one and differs only by its key. The lambda unwraps the resolved value and casts it,
            // so a result that isn't a LocationService makes the cast throw when the checker is
            // built.
            register(
                JsonConditionEvaluator::class,
                BindingScope.PROVIDER,
                LocationPermissionsCondition.permissionsKey,
                ConditionCheckerProvider { injector, _ ->
                    LocationPermissionsConditionFactory(
                        Resolution.unwrap(injector.resolve(LocationService::class, Unit, ArgsHolder())) as LocationService
                    )
                },
            )
        }
    }
}
