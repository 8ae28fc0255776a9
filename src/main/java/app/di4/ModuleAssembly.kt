package app.di4

import app.di.registry.BindingRegistry

/** A module's set of bindings, registered once into the registry. */
interface ModuleAssembly {
    fun register(registry: BindingRegistry)
}
