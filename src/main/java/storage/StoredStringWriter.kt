package storage

import app.content3.LocalStorage
import app.content3.StorageKey
import iv.m_2
import descriptors.w1_2

class StoredStringWriter(
    val store: LocalStorage,
    val key: StorageKey,
) : (String?) -> Unit {
    override fun invoke(string: String?) {
        // A null string is also encoded and stored, so the key is kept rather than removed.
        val json = (e5.a_2.h(
            (fq.a_2.h() as gq.b_2).a(nv.b_2::class, "localStorage", iq.a_2(*arrayOf<Any?>()))
        ) as m_2).c(jv.a_2.c(w1_2), string)
        store.put(key, json)
    }
}
