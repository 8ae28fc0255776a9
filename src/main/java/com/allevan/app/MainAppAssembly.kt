package com.allevan.app

import app.di.preparation.PreparationContext
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.model.SyncRepository
import app.secrets.SecretsHolder
import app.setup.AppSetup
import com.allevan.pax.BuildConfig

class MainAppAssembly : ModuleAssembly {

    override fun onPrepare(registry: PreparationContext) {
        // No-op
    }

    override fun register(registry: BindingRegistry) {

        // A single instance per container. The maps key is fixed at build time from BuildConfig.
        registry.register(
            SecretsHolder::class,
            scope = BindingScope.SINGLETON,
            qualifier = Unit,
            binding = {
                SecretsHolder.Pizzaiolo(
                    maps = BuildConfig.maps_api_key
                )
            }
        )

        // A single instance whose dependencies come from AppSetup, read when the binding lambda
        // runs.
        registry.register(
            SyncRepository::class,
            scope = BindingScope.SINGLETON,
            qualifier = Unit,
            binding = {
                SyncRepository.ethnic(
                    auth0Service = AppSetup.auth0Service,
                    authenticationRepository = AppSetup.authenticationRepository,
                    markRepository = AppSetup.markRepository
                )
            }
        )
    }
}
