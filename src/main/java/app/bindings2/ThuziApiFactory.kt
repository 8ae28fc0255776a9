/*
 * Builds a FanscanDeferredCommand from untyped values that must arrive in the order ThuziAPI,
 * LocalStorage, DeviceSessionManager, then Logging. Each position is cast to its type, so a
 * mismatch throws.
 */
package app.bindings2

import com.allevan.core.localstorage.LocalStorage
import com.allevan.thuzi.ThuziAPI
import com.allevan.thuzi.account.DeviceSessionManager
import com.allevan.toolkit.logging.Logging

internal class ThuziApiFactory : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(dependency1: Any?, dependency2: Any?, dependency3: Any?, args: Any?): Any? =
        FanscanDeferredCommand(
            dependency1 as ThuziAPI,
            dependency2 as LocalStorage,
            dependency3 as DeviceSessionManager,
            args as Logging
        )

    companion object {
        // One shared instance, since the factory holds no state.
        val FACTORY = ThuziApiFactory()
    }
}
