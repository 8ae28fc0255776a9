package com.allevan.lorroren.commands.system

import app.commands.JsonCommandFilter
import dependencies.AppDependencies
import lookup.unwrap
import parameters.ArgsHolder
import util.error

internal class ServiceCommandResolver : CommandResolver {

    override fun resolve(key: CommandInfo.Key): JsonCommandFilter? {
        return try {
            val container = AppDependencies.container()
            val parameters = arrayOf<Any>()
            // The key is passed as the lookup qualifier, with an empty argument list.
            unwrap(container.get(JsonCommandFilter::class, key, ArgsHolder(*parameters))) as JsonCommandFilter?
        } catch (throwable: Throwable) {
            val logger = AppDependencies.container().logger
            logger.error("Command was not resolved for $key: ${throwable.message}")
            // Every lookup failure is logged and reported as null, so callers see "not found".
            null
        }
    }
}
