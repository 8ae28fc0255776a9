package com.allevan.lorroren.draftcontent

import app.di4.ModuleAssembly
import command.Command
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope

class DraftContentAssembly : ModuleAssembly {
    override fun onScope(scope: BindingScope) = Unit

    override fun onRegister(registry: BindingRegistry) {
        // Bound under DraftContentCommand.key, so resolving Command with that key yields a
        // DraftContentCommand.
        registry.register(Command::class, BindingKind.PROVIDER, DraftContentCommand.key) { DraftContentCommand() }
    }
}
