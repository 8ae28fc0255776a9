/*
 * Registers the event database bindings in a registry. The database supplier, the event file
 * source and the configuration holder are singletons, while the two recipe bindings are providers
 * told apart by the tags "recipe" and "recipeOverride". The file source resolves Context and the
 * database supplier from the injector when it is built, so it relies on the supplier binding
 * registered first.
 */
package com.allevan.event.dao

import android.content.Context
import app.di.bindings.ContextProcessorProvider
import app.di.bindings.EventDaoBindings
import app.di.bindings.EventFileSource
import app.di.bindings.ProcessorProvider
import app.di.bindings.RoomEventDataProcessor
import app.event.CachedEventRecipe
import app.event.EventConfigurationHolder
import app.event.EventRecipe
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import parameters.ArgsHolder
import resolution.Resolution
import suppliers.DatabaseSupplier

/**
 * The event module's database: one [RoomDatabaseHelper] that builds the Room `event-database` from each file the content
 * publishes, and the event recipe that publishes it (with its local override).
 */
class EventDatabaseAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // One EventDaoBindings instance is created per register call and captured by the supplier
        // binding's closure.
        val bindings = EventDaoBindings()
        // The singleton scope means the file source and the other readers resolve one shared
        // supplier.
        registry.register(DatabaseSupplier::class, BindingScope.SINGLETON, Unit) { injector: Injector, args: ArgsHolder ->
            bindings.invoke(injector, args) as DatabaseSupplier
        }
        // The content's event recipe: its configuration and the database file it publishes.
        registry.register(EventFileSource::class, BindingScope.SINGLETON, Unit) { injector: Injector, _: ArgsHolder ->
            RoomEventDataProcessor(
                Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context,
                Resolution.unwrap(injector.resolve(DatabaseSupplier::class, Unit, ArgsHolder())) as DatabaseSupplier,
            )
        }
        // The holder is built without any dependencies.
        registry.register(EventConfigurationHolder::class, BindingScope.SINGLETON, Unit) { _: Injector, _: ArgsHolder -> EventConfigurationHolder() }
        // With provider scope, each resolve of the tagged recipe calls ProcessorProvider again.
        registry.register(EventRecipe::class, BindingScope.PROVIDER, "recipe") { injector: Injector, args: ArgsHolder ->
            ProcessorProvider.invoke(injector, args) as EventRecipe
        }
        // The override recipe is kept under its own tag, so both recipes can be resolved side by
        // side.
        registry.register(CachedEventRecipe::class, BindingScope.PROVIDER, "recipeOverride") { injector: Injector, args: ArgsHolder ->
            ContextProcessorProvider.invoke(injector, args) as CachedEventRecipe
        }
    }
}
