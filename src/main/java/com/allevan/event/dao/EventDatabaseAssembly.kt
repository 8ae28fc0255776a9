package com.allevan.event.dao

import app.di.bindings.EventDaoBindings
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import parameters.ArgsHolder
import suppliers.DatabaseSupplier

/** The event module's database: one [RoomDatabaseHelper] that builds the Room `event-database` from each file the content publishes. */
class EventDatabaseAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        val bindings = EventDaoBindings()
        registry.register(DatabaseSupplier::class, BindingScope.SINGLETON, Unit) { injector: Injector, args: ArgsHolder ->
            bindings.invoke(injector, args) as DatabaseSupplier
        }
    }
}
