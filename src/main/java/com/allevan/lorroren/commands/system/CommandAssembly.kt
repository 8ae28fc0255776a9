package com.allevan.lorroren.commands.system

import app.di4.ModuleAssembly
import app.commands.CommandHandler
import app.commands.SystemCommandsProvider
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as BindingType

/**
 * Registers the command resolver and the command executor.
 */
class CommandAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.register(
                CommandResolver::class,
                BindingType.PROVIDER,
                Unit
        ) { _, _ -> ServiceCommandResolver() }
        // The factory resolves the CommandResolver registered above and gives the executor a
        // new main-thread scope.
        registry.register(
                CommandHandler::class,
                BindingType.PROVIDER,
                Unit,
                SystemCommandsProvider()
        )
    }
}
