package stubs

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * A server of stubs/ started on a free loopback port (the script takes the port first, then [args]);
 * the constructor returns once the port accepts connections. Tests close it in @After.
 */
class StubServer(script: String, vararg args: String) : AutoCloseable {

    val port: Int = freePort()

    private val process: Process = ProcessBuilder("python3", script, port.toString(), *args)
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()

    init {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            try {
                Socket(LOOPBACK, port).close()
                break
            } catch (e: Exception) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(50)
            }
        }
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        private val LOOPBACK = InetAddress.getLoopbackAddress()

        /** A loopback port nothing listens on. */
        fun freePort(): Int = ServerSocket(0, 1, LOOPBACK).use { it.localPort }
    }
}
