/*
 * Loads the Calrerel and DrareNo assemblies into the registry, then binds ProviderFactory with
 * BindingType.PROVIDER to a lambda that builds a ProviderResolver.
 */
package com.allevan.ticketing

import app.di4.ModuleAssembly
import com.allevan.ticketing.providers.ProviderResolver
import com.allevan.ticketing.providers.calrerel.CalrerelAssembly
import com.allevan.ticketing.drareno.DrareNoAssembly
import provider.ProviderFactory
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as BindingType

class TicketingAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.loadAssemblies(CalrerelAssembly())
        registry.loadAssemblies(DrareNoAssembly())

        // Both lambda arguments are ignored, and the resolver it builds holds no state of its own.
        registry.register(ProviderFactory::class, BindingType.PROVIDER, Unit) { _, _ ->
            ProviderResolver()
        }
    }
}
