package com.allevan.lorroren.tabBar

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.lorroren.di.BindProviderAdapter
import features.registerFeature
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.tabbar.viewmodel.TabBarViewModel
import app.conditions2.ConditionSetChecker
import app.feature.FeatureResolver
import dependencies.get

/**
 * Assembly to manage TabBar feature.
 */
class TabBarAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // The feature is registered under the same key that TabBarFeature reports as its
        // featureKey.
        registry.registerFeature(TabBarFeature.TAB_BAR_KEY) { TabBarFeature() }

        // TabBarViewModel's class is the qualifier, which keeps this ViewModel binding apart from
        // others for the same key.
        registry.register(
            createdType = ViewModel::class,
            scope = BindingScope.PROVIDER,
            tag = TabBarViewModel::class.java,
            factory = BindProviderAdapter { injector, _ ->
                injector as app.di.injection.Injector
                TabBarViewModel(injector.get<FeatureResolver>(), injector.get<ConditionSetChecker>())
            },
        )
    }
}
