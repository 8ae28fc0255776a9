/*
 * Registers DraftContentCommand as a JsonCommandFilter (imported as Command) under
 * DraftContentCommand.key.
 */
package com.allevan.lorroren.draftcontent

import app.di4.ModuleAssembly
import app.commands.JsonCommandFilter as Command
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver as BindingScope
import dependencies.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DraftContentAssembly : ModuleAssembly {
    /**
     * Takes a BindingResolver (imported under the alias BindingScope) and does nothing.
     */
    fun onScope(scope: BindingScope) = Unit

    override fun register(registry: BindingRegistry) {
        // Resolves four dependencies by type, and creates a new CoroutineScope on
        // Dispatchers.Default for each construction.
        registry.register(Command::class, BindingKind.PROVIDER, DraftContentCommand.key) { get, _ -> DraftContentCommand(get.get(), get.get(), get.get(), get.get(), CoroutineScope(Dispatchers.Default)) }
    }
}
