/*
 * Runs the command named by a CommandInfo against a fragment. Both entry points first look up the
 * JsonCommandFilter for the key through the resolver, then run it with the info's params.
 * canExecute returns that flow for the caller to collect. execute collects it in the injected
 * scope and logs any failure.
 */
package com.allevan.lorroren.commands.system

import app.commands.CommandHandler
import app.commands.JsonCommandFilter
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment as LayoutInstance

internal class ConcreteCommandExecutor(
        private val resolver: CommandResolver,
        private val scope: AppCoroutineScope
): CommandHandler {

    override fun canExecute(commandInfo: CommandInfo, layout: LayoutInstance): Flow<Boolean> {
        return commandInfo
                .resolveCommand()
                .executeWith(commandInfo.params, layout)
    }

    override fun execute(commandInfo: CommandInfo, layout: LayoutInstance) {
        // Resolved before launch, so an unknown key throws IllegalArgumentException to the caller
        // instead of being logged inside the coroutine.
        val command = commandInfo.resolveCommand()
        scope.launch {
            try {
                // Values the flow emits are discarded.
                command.executeWith(commandInfo.params, layout).collect()
            } catch (throwable: Throwable) {
                // A failing command is only logged
                AppDependencies.instance().logger.error("Command thrown exception", throwable = throwable)
            }
        }
    }

    private fun CommandInfo.resolveCommand(): JsonCommandFilter {
        return resolver.resolve(key) ?: throw IllegalArgumentException("Unable to resolve command: $key")
    }
}
