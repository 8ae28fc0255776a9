/*
 * Checks that asking the app's shared container for a counter key that no module binds gives null
 * rather than a value, even with an empty JSON parameter object.
 */
package com.allevan.lorroren.counter

import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CounterResolverTest {

    @Test
    fun aCounterNoModuleBindsResolvesToNull() {
        val counters: CounterProvider = AppDependencies.instance().inject()
        assertNull(counters.resolve(Counter.Key("Nobody.Counter"), JsonObject(emptyMap())))
    }
}
