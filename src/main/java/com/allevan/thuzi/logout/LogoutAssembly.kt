package com.allevan.thuzi.logout

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingType
import app.di.scope.BindingScope
import binding.bind
import logout.viewmodel.LogoutViewModel
import logout.viewmodel.LogoutViewModelProvider

class LogoutAssembly : ModuleAssembly {
    override fun onScope(scope: BindingScope) = Unit

    override fun register(registry: BindingRegistry) {
        // This is the same FEATURE_KEY that LogoutFeature returns as featureKey, so the two stay
        // in step.
        registry.bind(LogoutFeature.FEATURE_KEY) { LogoutFeature() }

        registry.addBinding(
            s0_2::class,
            BindingType.PROVIDER,
            LogoutViewModel::class.java,
            LogoutViewModelProvider { LogoutViewModel() },
        )
    }
}
