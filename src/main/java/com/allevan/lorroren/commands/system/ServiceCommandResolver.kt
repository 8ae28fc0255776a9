/*
 * Looks up command filters in the app-wide dependency container by CommandInfo.Key, passing an
 * empty argument holder.
 */
package com.allevan.lorroren.commands.system

import app.commands.JsonCommandFilter
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution.unwrap

internal class ServiceCommandResolver : CommandResolver {

    override fun resolve(key: CommandInfo.Key): JsonCommandFilter? {
        return try {
            val container = AppDependencies.instance()
            val parameters = arrayOf<Any>()
            // Any exception here, including a failed cast, is logged with the key and turned into
            // null.
            unwrap(container.resolve(JsonCommandFilter::class, key, ArgsHolder(*parameters))) as JsonCommandFilter?
        } catch (throwable: Throwable) {
            val logger = AppDependencies.instance().logger
            logger.error("Command was not resolved for $key: ${throwable.message}")
            null
        }
    }
}
