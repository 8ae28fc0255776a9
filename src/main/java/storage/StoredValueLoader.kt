package storage

import app.content3.LocalStorage
import app.content3.StorageKey
import delegates.LocalStorageDelegate
import analytics2.y0_2
import iv.j_2
import descriptors.h_2

class StoredValueLoader(
    val store: LocalStorage,
    val key: StorageKey,
) : () -> Boolean {

    // Decodes the stored value, falling back to false when nothing is stored.
    override fun invoke(): Boolean {
        val str = store.get(key)
        if (str != null) {
            val companion = LocalStorageDelegate.Companion
            val format = e5.a_2.h(
                (fq.a_2.h() as gq.b_2).a(nv.b_2::class, Unit, iq.a_2(*arrayOf<Any?>()))
            ) as nv.b_2
            val value: Boolean? = try {
                // A decode failure is logged and rethrown, so a corrupt entry surfaces instead of
                // silently reading as false.
                format.b(h_2, str)
            } catch (e: j_2) {
                y0_2.d(
                    (fq.a_2.h() as gq.b_2).a,
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            // A stored null decodes without error and yields false, as a missing key does.
            if (value != null) {
                return value
            }
        }
        return false
    }
}
