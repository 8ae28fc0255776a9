package com.allevan.lorroren.onboarding

import onboarding.MainActionCardPage
import app.di4.ModuleAssembly
import com.allevan.lorroren.onboarding.ads.AdOnboardingPageProvider
import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition
// import com.allevan.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import app.conditions2.JsonConditionEvaluator
import app.config.ConfigurationHolder
import config.RecipeConfiguration
import config.RecipeOverrideConfiguration
import features.registerFeature
import app.onboarding2.LayoutResolver
import app.onboarding2.OnboardingFeature
import pageproviders.MainActionCardAdOnboarding
import pageproviders.OnboardingLayoutProvider
import app.binding.AssemblyBindings
import providers.OnboardingComponentProvider
import providers.OnboardingResolver
// import providers.OnboardingViewStateStoreProvider
import providers.PageCompletionConditionProvider
import providers.RecipeOverrideProvider
import providers.RecipeProvider
// import providers.RecipeServiceProvider
// import providers.SinceLastConditionProvider
// import registry.BindingLifecycle
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.provider.LayoutProvider
import services.PageCompletionBinding
// import services.RecipeService
// import services.SinceLastBinding
// import viewstate.OnboardingViewStateStore

internal class OnboardingAssembly : ModuleAssembly {
    override fun register(bindingRegistry: BindingRegistry) {
        // Unit serves as the key wherever a type has one unkeyed binding in this module.
        bindingRegistry.register(
            ConfigurationHolder::class,
            BindingScope.SINGLETON,
            Unit,
        ) { injector, args -> AssemblyBindings(2).invoke(injector, args) as ConfigurationHolder }
        // The "recipe" and "recipeOverride" keys tell these two configuration bindings apart, so
        // the two strings must stay distinct.
        bindingRegistry.register(
            RecipeConfiguration::class,
            BindingScope.PROVIDER,
            "recipe",
            RecipeProvider(4)
        )
        bindingRegistry.register(
            RecipeOverrideConfiguration::class,
            BindingScope.PROVIDER,
            "recipeOverride",
            RecipeOverrideProvider(3)
        )
        // Both JsonConditionEvaluator bindings share a type and lifecycle and differ only by key,
        // so the two condition keys must stay distinct.
        bindingRegistry.register(
            JsonConditionEvaluator::class,
            BindingScope.PROVIDER,
            OnboardingPageCompletionCondition.key,
            PageCompletionBinding(PageCompletionConditionProvider(2))
        )
        // Waits for RecipeService, OnboardingViewStateStore, SinceLastPageCompletionCondition and their
        // providers and bindings, which exist nowhere; no file names, resolves or calls the first two (the
        // onboarding recipe is RecipeConfiguration above, its state ConfigurationHolder); the since-last
        // condition is built only by the waiting app.binding.ConditionBinder (kind 3, over a UserStateStore that
        // exists nowhere), and no code or content shows its key, parameters or what it compares.
        // bindingRegistry.register(
        //     RecipeService::class,
        //     BindingLifecycle.SINGLETON,
        //     Unit,
        //     RecipeServiceProvider(3)
        // )
        // bindingRegistry.register(
        //     OnboardingViewStateStore::class,
        //     BindingLifecycle.PROVIDER,
        //     Unit,
        //     OnboardingViewStateStoreProvider(1)
        // )
        // bindingRegistry.register(
        //     JsonConditionEvaluator::class,
        //     BindingLifecycle.PROVIDER,
        //     SinceLastPageCompletionCondition.key,
        //     SinceLastBinding(SinceLastConditionProvider(3))
        // )
        // The onboarding feature is registered under its feature key rather than through a typed
        // binding.
        bindingRegistry.registerFeature(
            OnboardingFeature.FEATURE_KEY,
            OnboardingComponentProvider(2)
        )
        // The two LayoutResolver bindings are keyed by page key: one for the main action card
        // page, one for the ad onboarding page.
        bindingRegistry.register(
            LayoutResolver::class,
            BindingScope.PROVIDER,
            MainActionCardPage.pageKey,
            OnboardingResolver(2)
        )
        bindingRegistry.register(
            LayoutResolver::class,
            BindingScope.PROVIDER,
            AdOnboardingPageProvider.pageKey,
            MainActionCardAdOnboarding(2)
        )
        // LayoutProvider has a single binding, so it uses the Unit key.
        bindingRegistry.register(
            LayoutProvider::class,
            BindingScope.PROVIDER,
            Unit,
            OnboardingLayoutProvider(3)
        )
    }
}
