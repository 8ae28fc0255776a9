/*
 * Wires the registration module into the registry: configuration holders, the recipe override, the
 * API client, the feature with its onboarding page, the attendee view model, the registered
 * condition, the device linking command, the store and the registration manager. Most factories
 * pull their arguments from the injector by type. Several also read through UrlParamResolver, so
 * that binding must be resolvable before they can be built.
 */
package com.allevan.thuzi.account.registration

import android.content.Context
import androidx.lifecycle.ViewModel
import api.ThuziAPI
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.navigation.RouteNavigator
import app.onboarding2.LayoutResolver
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.thuzi.account.registration.commands.DeviceLinkingCommand
import com.allevan.thuzi.localstorage.ThuziStore
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.get
import features.registerFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import manager.DefaultRegistrationManager
import parameters.ArgsHolder
import recipe.RegistrationConfigurationHolder
import recipe.RegistrationRecipeOverride
import registrationfeature.RegistrationFeature
import registration.AttendeeViewModel
import registration.contextBinding
import registration.ThuziRegistrationManager

internal class RegistrationAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // Only RegistrationConfigurationHolder and ThuziRegistrationManager are SINGLETON and shared by every
        // lookup. All other bindings here are PROVIDER and rebuilt on each lookup.
        registry.register(RegistrationConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _: Injector, _: ArgsHolder -> RegistrationConfigurationHolder() }
        // Resolves the unqualified holder on each call instead of building one, so the "recipe"
        // lookup returns whatever the unqualified binding returns.
        registry.register(RegistrationConfigurationHolder::class, BindingScope.PROVIDER, "recipe") { injector: Injector, _: ArgsHolder -> injector.get<RegistrationConfigurationHolder>() }
        // The factory here is the shared contextBinding value rather than a lambda, registered
        // under the "recipeOverride" qualifier.
        registry.register(RegistrationRecipeOverride::class, BindingScope.PROVIDER, "recipeOverride", contextBinding)
        // The API client is built fresh per lookup around the container's Json instance.
        registry.register(ThuziAPI::class, BindingScope.PROVIDER, Unit) { injector: Injector, _: ArgsHolder -> ThuziAPI(injector.get<Json>()) }

        val featureKey = RegistrationFeature.key
        registerFeature(registry, featureKey) { RegistrationFeature() }
        // Die Onboarding-Seite wird unter dem Schlüssel des Features registriert.
        val pageKey = OnboardingPageKey(featureKey.name, featureKey.version)
        // A new RegistrationPage is returned for each lookup and takes nothing from the injector.
        registry.register(LayoutResolver::class, BindingScope.PROVIDER, pageKey) { _: Injector, _: ArgsHolder -> RegistrationPage() }

        registry.register(ViewModel::class, BindingScope.PROVIDER, AttendeeViewModel::class.java) { injector: Injector, _: ArgsHolder ->
            AttendeeViewModel(injector.get<UrlParamResolver>(), injector.get(), injector.get())
        }
        registry.register(JsonConditionEvaluator::class, BindingScope.PROVIDER, ThuziRegisteredCondition.Key) { injector: Injector, _: ArgsHolder ->
            ThuziRegisteredCondition(injector.get<UrlParamResolver>())
        }
        // Each command built here owns a new CoroutineScope with a SupervisorJob, so a failed
        // child coroutine does not cancel the others in that scope.
        registry.register(JsonCommandFilter::class, BindingScope.PROVIDER, DeviceLinkingCommand.infoKey) { injector: Injector, _: ArgsHolder ->
            DeviceLinkingCommand(injector.get<RouteNavigator>(), CoroutineScope(SupervisorJob()))
        }

        // Reads the store from the resolver's project store at lookup time, so it follows whatever
        // project store the resolver currently holds.
        registry.register(ThuziStore::class, BindingScope.PROVIDER, Unit) { injector: Injector, _: ArgsHolder -> injector.get<UrlParamResolver>().projectStore.thuziStore }
        // Callers asking for ThuziRegistrationManager get a DefaultRegistrationManager, one
        // instance reused for every lookup.
        registry.register(ThuziRegistrationManager::class, BindingScope.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
            DefaultRegistrationManager(injector.get<UrlParamResolver>(), injector.get(), injector.get(), injector.get())
        }
    }
}
