/*
 * Resolves a Counter for a key from the injection container, logging and returning null on any
 * failure.
 */
package com.allevan.lorroren.counter

import app.di.resolver.BindingResolver
import app.remotestate.registry.RemoteStateRegistry
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution.unwrap

class CounterResolver(
    val resolver: BindingResolver,
    val logger: RemoteStateRegistry
) : CounterProvider {
    override fun resolve(key: Counter.Key, params: JsonElement) : Counter<*>? {
        return try {
            // The JSON params become the only construction argument for the resolved counter.
            val resolvedRef = resolver.resolve(Counter::class, key, ArgsHolder(*arrayOf<Any>(params)))
            unwrap(resolvedRef) as Counter<*>
        } catch (e: Throwable) {
            logger.error("Couldn't resolve Counter $key", e)
            null
        }
    }
}
