/*
 * Registers the EventPass feature's bindings: a ViewModel binding for EventPassViewModel, and a
 * factory that constructs an EventPassFeature under that feature's key.
 */
package com.allevan.thuzi.eventpass

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.maps.EventPassViewModel
import app.maps.ViewModelBindingFactory as EventPassViewModelCreator
import app.maps.BarcodeViewModelFactory as EventPassViewModelProvider
import features.registerFeature
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry

/**
 * Module definition for the EventPass feature.
 */
class EventPassAssembly : ModuleAssembly {
    fun setup(scope: Any) {}

    override fun register(registry: BindingRegistry) {
        val creator = EventPassViewModelCreator(0)
        val viewModelProvider = EventPassViewModelProvider(creator)
        // Binds ViewModel with PROVIDER kind, keyed by EventPassViewModel's class, and hands the
        // registry the provider that wraps the creator built above.
        registry.register(ViewModel::class, BindingKind.PROVIDER, EventPassViewModel::class.java, viewModelProvider)
        registry.registerFeature(EventPassFeature.KEY) { EventPassFeature() }
    }
}
