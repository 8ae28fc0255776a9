package com.allevan.thuzi.fanscan

import androidx.lifecycle.s0_2
import app.binding.AppServiceBindings
import app.binding.SessionBindings
import app.di4.ModuleAssembly
import app.bindings2.FanscanDeferredCommand
import app.bindings2.FanscanEventHandler
import app.bindings2.FanscanViewModel
import fanscankit.FanscanViewModelCreator
import fanscankit.FanscanViewModelProvider
import app.bindings2.FeatureProviderFactory
import features.registerFeatureInitializer
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope

/**
 * Module definition for the Fanscan feature.
 */
class FanscanAssembly : ModuleAssembly {
    override fun setup(scope: BindingScope) {}

    override fun register(registry: BindingRegistry) {
        registry.registerFeatureInitializer(FanscanFeature.FEATURE_KEY, FeatureProviderFactory(0))
        val creator = FanscanViewModelCreator(0)
        val viewModelProvider = FanscanViewModelProvider(creator)
        registry.register(s0_2::class, BindingKind.PROVIDER, FanscanViewModel::class.java, viewModelProvider)
        registry.register(FanscanEventHandler::class, BindingKind.PROVIDER, Unit, SessionBindings(1))
        registry.register(FanscanDeferredCommand::class, BindingKind.SINGLETON, Unit, AppServiceBindings(1))
    }
}
