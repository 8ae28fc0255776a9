package com.allevan.thuzi.account.registration

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import binding.BindingScope
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.thuzi.account.registration.commands.DeviceLinkingCommand
import commands.Command
import conditions.Condition
import features.registerFeature
import onboarding.OnboardingPage
import recipe.Recipe
import recipe.RecipeOverride
import recipe.RecipeRepository
import registrationapi.RegistrationApi
import registrationclient.RegistrationClient
import registrationdata.RegistrationRepository
import registrationdata.RegistrationSource
import registrationdata.RegistrationStore
import registrationfeature.RegistrationFeature
import registrationstate.RegistrationStateHolder
import registrationstate.RegistrationStateReader
import scope.ContainerScope
import registration.AttendeeViewModel

internal class RegistrationAssembly : ModuleAssembly {
    override fun preAssemble(scope: ContainerScope) {}

    override fun assemble(registry: BindingRegistry) {
        // Only RecipeRepository and RegistrationStateHolder are SINGLETON and shared by every
        // lookup. All other bindings here are PROVIDER and rebuilt on each lookup.
        registry.register(RecipeRepository::class, BindingScope.SINGLETON, Unit) { RecipeRepository() }
        // Looked up by string qualifier, so "recipe" and "recipeOverride" must match exactly at
        // the call site.
        registry.register(Recipe::class, BindingScope.PROVIDER, "recipe") { Recipe() }
        registry.register(RecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") { RecipeOverride() }
        registry.register(RegistrationClient::class, BindingScope.PROVIDER, Unit) { RegistrationClient() }

        val featureKey = RegistrationFeature.key
        registerFeature(registry, featureKey) { RegistrationFeature() }
        // Die Onboarding-Seite wird unter dem Schlüssel des Features registriert.
        val pageKey = OnboardingPageKey(featureKey.name, featureKey.variant)
        registry.register(OnboardingPage::class, BindingScope.PROVIDER, pageKey) { OnboardingPage() }

        registry.register(ViewModel::class, BindingScope.PROVIDER, AttendeeViewModel::class.java) { AttendeeViewModel() }
        // it.get() resolves the UrlParamResolver the condition reads registration state from, once
        // per lookup.
        registry.register(Condition::class, BindingScope.PROVIDER, ThuziRegisteredCondition.Key) {
            ThuziRegisteredCondition(it.get())
        }
        // Conditions and commands are found by their Key qualifiers, so each key must stay unique
        // within its type.
        registry.register(Command::class, BindingScope.PROVIDER, DeviceLinkingCommand.Key) { DeviceLinkingCommand() }

        registry.register(RegistrationApi::class, BindingScope.PROVIDER, Unit) { RegistrationApi() }
        registry.register(RegistrationRepository::class, BindingScope.PROVIDER, Unit) { RegistrationRepository() }
        registry.register(RegistrationStore::class, BindingScope.PROVIDER, Unit) { RegistrationStore() }
        registry.register(RegistrationSource::class, BindingScope.PROVIDER, Unit) { RegistrationSource() }
        registry.register(RegistrationStateReader::class, BindingScope.PROVIDER, Unit) { RegistrationStateReader() }
        registry.register(RegistrationStateHolder::class, BindingScope.SINGLETON, Unit) { RegistrationStateHolder() }
    }
}
