package app.bindings2

import app.ticketing.SessionSupplier
import com.allevan.core.deferredcommand.DeferredCommandKey

object DeferredCommandKeys {
    /**
     * Created on first read, then the same key is reused for every deferred check-in.
     */
    val key: Lazy<DeferredCommandKey> = lazy(SessionSupplier(1))
}
