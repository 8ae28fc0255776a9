/*
 * Static wrappers that pass error, info and warn messages, with an optional throwable, straight to
 * the given RemoteStateRegistry, so Java callers can leave the throwable out.
 */
package analytics2

import app.remotestate.registry.RemoteStateRegistry

/** Static entry points onto the container's logger. */
object Logger {
    @JvmStatic
    @JvmOverloads
    fun error(logger: RemoteStateRegistry, message: String, throwable: Throwable? = null) {
        logger.error(message, throwable)
    }

    @JvmStatic
    fun info(logger: RemoteStateRegistry, message: String) {
        logger.info(message)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(logger: RemoteStateRegistry, message: String, throwable: Throwable? = null) {
        logger.warn(message, throwable)
    }
}
