package com.allevan.thuzi.logout

import androidx.lifecycle.ViewModel
import account.logout.ExpirationChecker
import account.logout.ThuziLogoutManager
import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as BindingType
import dependencies.get
import features.registerFeature as bind
import presentation.LogoutViewModel
import registration.logoutManagerBinding
import registration.expirationCheckerBinding

class LogoutAssembly : ModuleAssembly {
    fun onScope(scope: Any) = Unit

    override fun register(registry: BindingRegistry) {
        // This is the same FEATURE_KEY that LogoutFeature returns as featureKey, so the two stay
        // in step.
        registry.bind(LogoutFeature.FEATURE_KEY) { LogoutFeature() }

        registry.register(
            ViewModel::class,
            BindingType.PROVIDER,
            LogoutViewModel::class.java,
            { _, _ -> LogoutViewModel() },
        )

        // The automatic logout (ThuziAssembly.configure resolves it at start): registered on the process lifecycle,
        // it clears the registration when the access token has lost its refresh token.
        registry.register(ExpirationChecker::class, BindingType.PROVIDER, Unit, expirationCheckerBinding)
        registry.register(ThuziLogoutManager::class, BindingType.SINGLETON, Unit, logoutManagerBinding)
    }
}
