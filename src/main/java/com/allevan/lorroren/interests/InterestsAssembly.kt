/*
 * Registers the interests module's bindings in a BindingRegistry: the recipe and recipe override,
 * a singleton configuration holder, the picker feature and its page layout resolver, two JSON
 * condition evaluators and the interests view model factory. Each entry pairs a type with a scope
 * and a key, so several bindings of one type, such as the two JsonConditionEvaluator entries, are
 * distinguished only by key. Both condition bindings hand their condition a LazyInstance of
 * UrlParamResolver built from the resolving scope. The condition fetches the resolver through
 * get() each time it is evaluated.
 */
package com.allevan.lorroren.interests

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import interests.bindings.AltInterestsBinding
import interests.bindings.ConfigurationProviderBinding
import interests.bindings.ContextProviderBinding
import interests.bindings.DefaultInterestsBinding
import interests.bindings.FirstFeatureBinding
import interests.bindings.InterestsStoreBinding
import interests.bindings.InterestsViewModelBinding
import interests.bindings.SecondFeatureBinding
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
// import app.ui.bind.InboxViewModelFactory
// import app.ui.bind.InterestConditionFactory
import features.registerFeature
import app.onboarding2.LayoutResolver
import recipe.InterestsRecipe
import recipe.InterestsRecipeOverride
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import app.feature.FeatureInitializer
import parameters.ArgsHolder
// import recipe.InterestsStore
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import kq.LazyInstance
import app.account.deletion.ViewModelFactoryBinding

class InterestsAssembly : ModuleAssembly {

    /**
     * All calls run inside with(registry), so each bare register or registerFeature call applies
     * to this registry.
     */
    override fun register(registry: BindingRegistry) {
        with(registry) {
            // Recipe and recipe override, over the one configuration holder (the shared store)
            register(InterestsRecipe::class, BindingScope.PROVIDER, "recipe") { scope, args -> ConfigurationProviderBinding(scope, args) as InterestsRecipe }
            register(InterestsRecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") { scope, args -> ContextProviderBinding(scope, args) as InterestsRecipeOverride }

            // Shared store
            register(InterestsConfigurationHolder::class, BindingScope.SINGLETON, Unit, InterestsStoreBinding())

            // Feature / default interests picker page
            registerFeature(InterestsPickerFeature.KEY) { scope -> DefaultInterestsBinding(scope, ArgsHolder()) as FeatureInitializer }
            // Keyed by the picker page's OnboardingPageKey, so a LayoutResolver lookup with
            // InterestsPickerPage.key resolves to AltInterestsBinding.
            register(LayoutResolver::class, BindingScope.PROVIDER, InterestsPickerPage.key) { scope, args -> AltInterestsBinding(scope, args) as LayoutResolver }

            // Conditions
            register(
                JsonConditionEvaluator::class,
                BindingScope.PROVIDER,
                IsAnInterestCondition.key,
                // InterestConditionFactory(1) and InboxViewModelFactory(1) stay out of the build (their kind 0 is a Compose
                // saver): the condition is built here as their kind 1 builds it.
                FirstFeatureBinding { scope, _ -> IsAnInterestCondition(LazyInstance(UrlParamResolver::class, scope, Unit)) }
            )
            // Same evaluator type and scope as the registration above; only the key
            // NoInterestCondition.KEY tells the two apart.
            register(
                JsonConditionEvaluator::class,
                BindingScope.PROVIDER,
                NoInterestCondition.KEY,
                SecondFeatureBinding { scope, _ -> NoInterestCondition(LazyInstance(UrlParamResolver::class, scope, Unit)) }
            )

            // View models
            register(
            ViewModel::class,
            BindingScope.PROVIDER,
            InterestsViewModel::class,
            ViewModelFactoryBinding(InterestsViewModelBinding())
            )
        }
    }
}
