package com.allevan.lorroren.counter

import kotlinx.serialization.json.JsonElement

/** Finds the counter bound under a [Counter.Key], built from the counter's JSON params; null when none can be built. */
interface CounterProvider {
    fun resolve(key: Counter.Key, params: JsonElement): Counter<*>?
}
