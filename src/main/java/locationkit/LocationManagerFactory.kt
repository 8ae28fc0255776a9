/*
 * Builds a ConcreteLocationManager for the injector from the sync repository, the remote state
 * writer, a context provider and a coroutine scope, all resolved from that injector.
 */
package locationkit

import android.content.Context
import app.batch.ConcreteLocationManager
import app.batch.LocationManager
import app.di.injection.Injector
import app.model.SyncRepository
import app.remotestate.RemoteStateWriter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Builds the [ConcreteLocationManager]: the geofence registry, the remote state writer, the
 * context of the regions store (read when used) and the "singleThreadScope" scope.
 */
class LocationManagerFactory : (Injector, ArgsHolder) -> LocationManager {
    override fun invoke(injector: Injector, args: ArgsHolder): LocationManager {
        val database = Resolution.unwrap(injector.resolve(SyncRepository::class, Unit, ArgsHolder())) as SyncRepository
        val remoteStateStore = Resolution.unwrap(injector.resolve(RemoteStateWriter::class, Unit, ArgsHolder())) as RemoteStateWriter
        // The Context is wrapped in a Provider, so it is resolved only when the manager asks for
        // it, not while this factory runs.
        val locationProvider = Provider { Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context }
        // Only the scope is looked up under a tag, "singleThreadScope"; the other bindings use the
        // Unit tag.
        val scope = Resolution.unwrap(injector.resolve(CoroutineScope::class, "singleThreadScope", ArgsHolder())) as CoroutineScope
        return ConcreteLocationManager(database, remoteStateStore, locationProvider, scope)
    }
}
