package com.allevan.lorroren.commands.system

import app.di4.ModuleAssembly
import binding.BindingScope
import app.commands.CommandHandler
import app.di.registry.BindingRegistry
import registry.BindingType

/**
 * Registers the command resolver and the command executor.
 */
class CommandAssembly : ModuleAssembly {

    override fun onInit(scope: BindingScope) {
        // No-op
    }

    override fun register(registry: BindingRegistry) {
        registry.register(
                CommandResolver::class,
                BindingType.PROVIDER,
                Unit
        ) { ServiceCommandResolver() }
        // The two get() calls must supply a CommandResolver and an AppCoroutineScope, so the
        // resolver registered above is what this executor uses.
        registry.register(
                CommandHandler::class,
                BindingType.PROVIDER,
                Unit
        ) { ConcreteCommandExecutor(get(), get()) }
    }
}
