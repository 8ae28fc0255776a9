/*
 * Holds one DeferredCommandKey, built lazily on first access and then reused.
 */
package app.bindings2

import com.allevan.core.deferredcommand.DeferredCommandKey

object DeferredCommandKeys {
    val key: Lazy<DeferredCommandKey> = lazy { DeferredCommandKey() }
}
