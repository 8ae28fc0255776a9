package com.allevan.lorroren.counter

import app.bindings.Module
import kotlinx.serialization.json.JsonElement
import logging.logError
import parameters.ArgsHolder
import resolution.unwrap
import tracking.AnalyticsTracker

class CounterResolver(
    val resolver: Module,
    val logger: AnalyticsTracker
) : CounterProvider {
    override fun resolve(key: Counter.Key, params: JsonElement) : Counter<*>? {
        return try {
            val resolvedRef = resolver.resolve(Counter::class, key, ArgsHolder(*arrayOf<Any>(params)))
            unwrap(resolvedRef) as Counter<*>
        } catch (e: Throwable) {
            logger.logError("Couldn't resolve Counter $key", e)
            null
        }
    }
}
