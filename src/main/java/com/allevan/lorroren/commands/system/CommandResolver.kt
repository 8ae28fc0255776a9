package com.allevan.lorroren.commands.system

import app.commands.JsonCommandFilter

/**
 * Resolves the command registered for a [CommandInfo.Key], or null when there is none.
 */
interface CommandResolver {
    /**
     * ConcreteCommandExecutor turns a null into an IllegalArgumentException.
     */
    fun resolve(key: CommandInfo.Key): JsonCommandFilter?
}
