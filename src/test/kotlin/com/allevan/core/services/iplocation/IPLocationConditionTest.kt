package com.allevan.core.services.iplocation

import app.conditions2.JsonConditionEvaluator
import dependencies.AppDependencies
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution

@RunWith(RobolectricTestRunner::class)
class IPLocationConditionTest {

    private var server: Process? = null

    private val loopback = InetAddress.getLoopbackAddress()

    private fun freePort(): Int = ServerSocket(0, 1, loopback).use { it.localPort }

    /** Starts stubs/iplocation/server.py on a free loopback port, answering [location]. */
    private fun startStub(location: String): Int {
        val port = freePort()
        server = ProcessBuilder("python3", "stubs/iplocation/server.py", port.toString(), location)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            try {
                Socket(loopback, port).close()
                return port
            } catch (e: Exception) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(50)
            }
        }
    }

    @After
    fun stopStub() {
        server?.destroy()
        server?.waitFor()
    }

    /** Applies the content's IP-location recipe with [port]'s endpoint, then checks {location} for both areas. */
    private fun check(port: Int): Pair<Boolean, Boolean> {
        val container = AppDependencies.instance()
        val folder = Files.createTempDirectory("content").toFile()
        File(folder, "ipLocation.json").writeText("""{"endpoint": "http://127.0.0.1:$port/ip"}""")
        val recipe = Resolution.unwrap(container.resolve(IPLocationRecipe::class, "recipe", ArgsHolder())) as IPLocationRecipe
        runBlocking { recipe.loadFromFile(folder) }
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
        assertEquals(true to false, check(freePort()))
    }
}
