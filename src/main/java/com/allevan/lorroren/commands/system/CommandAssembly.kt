package com.allevan.lorroren.commands.system

import app.di4.ModuleAssembly
import app.commands.CommandHandler
import app.commands.SystemCommandsProvider
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as BindingType
import app.commands.JsonCommandFilter
import com.allevan.lorroren.commands.PresentAppStoreCommand
import dependencies.AppDependencies
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution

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
        // LorroRenAssembly registers this command itself (PresentAppStoreCommandBinding); until that
        // assembly is built the command is registered here, with the app's logger.
        registry.register(JsonCommandFilter::class, BindingType.PROVIDER, PresentAppStoreCommand.key) { get, _ ->
            PresentAppStoreCommand(
                Resolution.unwrap(get.resolve(Localization::class, Unit, ArgsHolder())) as Localization,
                AppDependencies.instance().logger,
            )
        }
    }
}
