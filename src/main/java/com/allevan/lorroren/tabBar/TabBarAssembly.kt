package com.allevan.lorroren.tabBar

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import configuration.Configuration
import app.lorroren.di.BindProviderAdapter
import features.registerFeature
import app.di.registry.BindingRegistry
import registry.BindingScope
import viewmodel.TabBarViewModel

/**
 * Assembly to manage TabBar feature.
 */
class TabBarAssembly : ModuleAssembly {

    override fun configure(configuration: Configuration) {
        // No need.
    }

    override fun register(registry: BindingRegistry) {
        // The feature is registered under the same key that TabBarFeature reports as its
        // featureKey.
        registry.registerFeature(TabBarFeature.TAB_BAR_KEY) { TabBarFeature() }

        // TabBarViewModel's class is the qualifier, which keeps this s0_2 binding apart from
        // others for the same key.
        registry.register(
            key = s0_2::class,
            scope = BindingScope.PROVIDER,
            qualifier = TabBarViewModel::class.java,
            factory = BindProviderAdapter { _, _ -> TabBarViewModel() },
        )
    }
}
