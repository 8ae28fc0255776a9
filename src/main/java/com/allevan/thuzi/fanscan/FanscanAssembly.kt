package com.allevan.thuzi.fanscan

import androidx.lifecycle.ViewModel
import app.di.injection.Injector
import dependencies.AppDependencies
import dependencies.get
import parameters.ArgsHolder
import app.di4.ModuleAssembly
import app.bindings2.FanscanDeferredCommand
import app.bindings2.FanscanViewModel
import features.registerFeature
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry

/**
 * Module definition for the Fanscan feature.
 */
class FanscanAssembly : ModuleAssembly {
    fun setup(scope: Any) {}

    override fun register(registry: BindingRegistry) {
        registry.registerFeature(FanscanFeature.FEATURE_KEY) { FanscanFeature() }
        // The check-in screen's view model, keyed by its class.
        registry.register(ViewModel::class, BindingKind.PROVIDER, FanscanViewModel::class.java) { injector: Injector, _: ArgsHolder ->
            FanscanViewModel(injector.get(), injector.get(), injector.get(), injector.get(), injector.get(), injector.get(), injector.get(), injector.get(), injector.get(), AppDependencies.instance().logger)
        }
        // FanscanEventHandler (the scanner screen's handler, app.screens2) has no implementation to bind yet.
        // Found by the deferred command service among the DeferredCommand bindings.
        registry.register(FanscanDeferredCommand::class, BindingKind.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
            FanscanDeferredCommand(injector.get(), injector.get(), injector.get(), AppDependencies.instance().logger)
        }
    }
}
