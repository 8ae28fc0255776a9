/*
 * Adds the app's own bindings to the dependency registry: the secrets holder, the geofence-backed
 * SyncRepository and StartupTask. KibaApplication loads it after AppSetup.ASSEMBLIES.
 * StartupTask's factory resolves RemoteStateWriter, ContentLoader and ServiceManager from the same
 * injector, so those must be bound in the loaded assemblies before StartupTask is resolved.
 */
package com.allevan.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.location.geofence.GeofenceRegistry
import app.model.SyncRepository
import app.remotestate.RemoteStateWriter
import app.secrets.SecretsHolder
import app.setup.AppSetup
import app.services.ServiceManager
import app.startup.StartupTask
import com.allevan.app.location.GeofenceBroadcastReceiver
import com.google.android.gms.location.LocationServices
import com.allevan.pax.BuildConfig
import parameters.ArgsHolder
import recipe.ContentLoader
import resolution.Resolution

/**
 * Implements ModuleAssembly so that BindingRegistry.loadAssemblies can call register on it.
 */
class MainAppAssembly : ModuleAssembly {

    /**
     * The factory lambdas are only handed to the registry here, and none is called in this method.
     * Every binding uses tag Unit, matching the Unit tag in the resolve calls.
     */
    override fun register(registry: BindingRegistry) {

        // Map plus pair adds the maps key from BuildConfig, replacing any existing "maps" entry.
        // For example, {"a" to k1, "maps" to k2} becomes {"a" to k1, "maps" to the BuildConfig
        // key}.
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

        // SyncRepository is GeofenceRegistry(GeofencingClient, PendingIntent,
        // FusedLocationProviderClient), see app/lazy/ServiceBindingLambda.java kind 2.
        // A single instance whose dependencies come from the context, read when the binding lambda
        // runs.
        registry.register(
            SyncRepository::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = { injector, _ ->
                val context = Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context
                // FLAG_MUTABLE lets location services add event extras to the intent;
                // FLAG_UPDATE_CURRENT reuses the intent with request code 0 and this action.
                val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
                    .setAction("com.allevan.app.ACTION_GEOFENCE_EVENT")
                GeofenceRegistry(
                    LocationServices.getGeofencingClient(context),
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE),
                    LocationServices.getFusedLocationProviderClient(context)
                )
            }
        )

        // Built on each resolve; the application resolves it once, at start.
        registry.register(
            StartupTask::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = { injector, _ ->
                StartupTask(
                    Resolution.unwrap(injector.resolve(RemoteStateWriter::class, Unit, ArgsHolder())) as RemoteStateWriter,
                    Resolution.unwrap(injector.resolve(ContentLoader::class, Unit, ArgsHolder())) as ContentLoader,
                    Resolution.unwrap(injector.resolve(ServiceManager::class, Unit, ArgsHolder())) as ServiceManager,
                )
            }
        )
    }
}
