package app.remotestate.registry

import android.util.Log

/**
 * The app's logger: every message goes to each of the planted providers (the sinks). It is the
 * container's first argument, read by callers as `container.logger`.
 */
class RemoteStateRegistry {

    val providers = mutableListOf<RemoteStateProvider>()

    fun log(priority: Int, message: String, throwable: Throwable? = null) {
        val sinks = synchronized(providers) { providers.toList() }
        sinks.forEach { it.log(priority, message, throwable) }
    }

    fun debug(message: String) = log(Log.DEBUG, message)

    fun info(message: String) = log(Log.INFO, message)

    fun warn(message: String, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

    fun error(message: String, throwable: Throwable? = null) = log(Log.ERROR, message, throwable)
}
