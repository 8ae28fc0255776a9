package storage

import app.content3.LocalStorage
import app.content3.StorageKey
import iv.m_2
import descriptors.h_2

class StoredValueWriter(
    val store: LocalStorage,
    val key: StorageKey,
) : (Boolean) -> Unit {

    override fun invoke(t: Boolean) {
        // Stores the encoded text rather than the raw Boolean, so the loader can decode it.
        val json = (e5.a_2.h(
            (fq.a_2.h() as gq.b_2).a(nv.b_2::class, "localStorage", iq.a_2(*arrayOf<Any?>()))
        ) as m_2).c(h_2, t)
        store.put(key, json)
    }
}
