/*
 * Runs the IP-location restricted-area condition against a stub server that answers a fixed
 * location, or against a port where nothing listens. It records whether the condition matches each
 * of the two area values and what location is stored.
 */
package com.allevan.core.services.iplocation

import app.conditions2.JsonConditionEvaluator
import app.content3.ProjectStorage
import dependencies.inject
import storage.locationStorage
import dependencies.AppDependencies
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution
import testcontent.applyProjectContent

@RunWith(RobolectricTestRunner::class)
class IPLocationConditionTest {

    private var server: StubServer? = null


    /** Starts stubs/iplocation/server.py on a free loopback port, answering [location]. */
    private fun startStub(location: String): Int =
        StubServer("stubs/iplocation/server.py", location).also { server = it }.port

    @After
    fun stopStub() {
        server?.close()
    }

    /** Applies a content whose IP-location recipe has [port]'s endpoint, then checks {location} for both areas. */
    private fun check(port: Int): Pair<Boolean, Boolean> {
        // Returns (matches IN_RESTRICTED_AREA, matches NOT_IN_RESTRICTED_AREA); a restricted
        // answer gives true to false. The endpoint points at the given loopback port.
        applyProjectContent(files = mapOf(
            "config.json" to """{"recipes":[{"key":{"name":"IPLocation","version":1},"enabled":true}]}""",
            "ipLocation.json" to """{"endpoint": "http://127.0.0.1:$port/ip"}""",
        ))
        val container = AppDependencies.instance()
        val condition = Resolution.unwrap(
            container.resolve(JsonConditionEvaluator::class, IPLocationRestrictedAreaCondition.key, ArgsHolder())
        ) as JsonConditionEvaluator
        return condition.matches(Json.parseToJsonElement("""{"location": "IN_RESTRICTED_AREA"}""")) to
            condition.matches(Json.parseToJsonElement("""{"location": "NOT_IN_RESTRICTED_AREA"}"""))
    }

    @Test
    fun restricted() {
        assertEquals(true to false, check(startStub("IN_RESTRICTED_AREA")))
    }

    @Test
    fun notRestricted() {
        assertEquals(false to true, check(startStub("NOT_IN_RESTRICTED_AREA")))
    }

    @Test
    fun serverDownCountsAsRestricted() {
        // freePort starts no server, so the lookup fails. The expected pair is the same as for a
        // restricted answer, meaning a failed lookup counts as restricted.
        assertEquals(true to false, check(StubServer.freePort()))
    }

    @Test
    fun foundLocationIsKeptInTheProjectStorage() {
        // Run for its side effect: evaluating the condition stores the fetched location, which is
        // then read back from the project storage.
        check(startStub("IN_RESTRICTED_AREA"))
        val stored = AppDependencies.instance().inject<ProjectStorage>().locationStorage.ipLocation.get()
        assertEquals(IPLocation("FR", "EU", RestrictedArea.IN_RESTRICTED_AREA), stored)
    }
}
