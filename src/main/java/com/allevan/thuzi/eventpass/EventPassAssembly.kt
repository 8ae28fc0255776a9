package com.allevan.thuzi.eventpass

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import eventpassconfig.EventPassCallbacks
import app.maps.EventPassViewModel
import eventpasskit.EventPassViewModelCreator
import eventpasskit.EventPassViewModelProvider
import app.maps.FeatureBindingFactory
import features.registerFeatureInitializer
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope

/**
 * Module definition for the EventPass feature.
 */
class EventPassAssembly : ModuleAssembly {
    override fun setup(scope: BindingScope) {}

    override fun register(registry: BindingRegistry) {
        val creator = EventPassViewModelCreator(0)
        val viewModelProvider = EventPassViewModelProvider(creator)
        registry.register(s0_2::class, BindingKind.PROVIDER, EventPassViewModel::class.java, viewModelProvider)
        registry.registerFeatureInitializer(EventPassCallbacks.callbacks, FeatureBindingFactory(0))
    }
}
