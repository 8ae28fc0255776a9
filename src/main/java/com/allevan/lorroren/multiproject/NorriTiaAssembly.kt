package com.allevan.lorroren.multiproject

// import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
// import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
// import defaults.FeatureDefaults
// import defaults.OnboardingDefaults
// import defaults.WidgetDefaults
// import app.conditions.ConditionSetBindingFactory
// import factories.PageBindingFactory
// import factories.PageBindings
// import app.conditions.PlatformBindingFactory
// import app.conditions.ProviderBindingFactory
// import app.conditions.ProviderBindings
// import features.bind
// import models.ProjectSwitcherModel
// import models.ProjectSwitcherPageModel
import app.onboarding2.LayoutResolver as OnboardingPage
// import app.lorroren.di.BindProviderAdapter
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry

/**
 * Registers the features, providers and onboarding pages of the project switcher module.
 */
class NorriTiaAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        with(registry) {
            // The project switcher onboarding page, under its own key (the code names none).
            register(
                OnboardingPage::class,
                BindingKind.PROVIDER,
                NorriTiaPage.pageKey
            ) { _, _ -> NorriTiaPage() }
            // Waits for classes of another version. Its FeatureKey has a group (here a FeatureKey is
            // a name and a version, and OnboardingPageKey(group, name) takes no such pair); this package's
            // WidgetCollectionCell.KEY, OnboardingFeatures, Widget/Onboarding/FeatureDefaults, features.bind,
            // PageBindingFactory, PageBindings, ConditionSetBindingFactory, ProjectSwitcherModel and
            // ProjectSwitcherPageModel exist nowhere; app.conditions' ProviderBindings(1) builds the Dashboard
            // and PlatformBindingFactory / ProviderBindingFactory build only kind 0 (the platform condition,
            // the condition repository). The switcher here is the NorriTia page above (NorriTiaFragment, then
            // ProjectSwitchingFragment): no view model, widget or feature of its own to point them at.
            /*
            // Kept in a local because the same key also builds the matching onboarding page key
            // below.
            val widgetKey: FeatureKey = WidgetCollectionCell.KEY
            with(WidgetDefaults) {
                bind(widgetKey, ProviderBindingFactory(1))
            }

            // Reused below as the key of the second onboarding page, so this feature and that page
            // stay paired.
            val onboardingKey: FeatureKey = OnboardingFeatures.KEY
            with(OnboardingDefaults) {
                bind(onboardingKey, ConditionSetBindingFactory(1))
            }
            // Both providers share the s0_2 scope class and differ only by model class, which acts
            // as the lookup key.
            with(FeatureDefaults) {
                register(
                    s0_2::class,
                    BindingKind.PROVIDER,
                    ProjectSwitcherModel::class.java,
                    BindProviderAdapter(PlatformBindingFactory(1))
                )
                register(
                    s0_2::class,
                    BindingKind.PROVIDER,
                    ProjectSwitcherPageModel::class.java,
                    BindProviderAdapter(ProviderBindings(1))
                )
            }

            // Each feature key also identifies an onboarding page
            register(
                OnboardingPage::class,
                BindingKind.PROVIDER,
                OnboardingPageKey(widgetKey.group, widgetKey.name),
                PageBindingFactory(1)
            )
            // Built from the same group and name as onboardingKey, so changing that key moves this
            // page too.
            register(
                OnboardingPage::class,
                BindingKind.PROVIDER,
                OnboardingPageKey(onboardingKey.group, onboardingKey.name),
                PageBindings(1)
            )
            */
        }
    }
}
