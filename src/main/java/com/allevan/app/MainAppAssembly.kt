package com.allevan.app

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.remotestate.RemoteStateWriter
import app.secrets.SecretsHolder
import app.setup.AppSetup
import app.startup.StartupTask
import com.allevan.pax.BuildConfig
import parameters.ArgsHolder
import resolution.Resolution

class MainAppAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {

        // A single instance per container. The maps key is fixed at build time from BuildConfig.
        registry.register(
            SecretsHolder::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = { _, _ ->
                SecretsHolder(
                    AppSetup.API_KEYS + ("maps" to BuildConfig.maps_api_key)
                )
            }
        )

        // Waits for app/location/geofence/GeofenceRegistry.kt (not yet built): SyncRepository is
        // GeofenceRegistry(GeofencingClient, PendingIntent, FusedLocationProviderClient), see
        // app/lazy/ServiceBindingLambda.java kind 2.
        // A single instance whose dependencies come from AppSetup, read when the binding lambda
        // runs.
        // registry.register(
        //     SyncRepository::class,
        //     scope = BindingScope.SINGLETON,
        //     qualifier = Unit,
        //     binding = {
        //         SyncRepository.ethnic(
        //             auth0Service = AppSetup.auth0Service,
        //             authenticationRepository = AppSetup.authenticationRepository,
        //             markRepository = AppSetup.markRepository
        //         )
        //     }
        // )

        // Built on each resolve; the application resolves it once, at start.
        registry.register(
            StartupTask::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = { injector, _ ->
                StartupTask(
                    Resolution.unwrap(injector.resolve(RemoteStateWriter::class, Unit, ArgsHolder())) as RemoteStateWriter
                )
            }
        )
    }
}
