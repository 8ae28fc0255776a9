/*
 * Tests a key by kind: kind 0 casts captured to a KClass and is true when the key's a equals it or
 * fs.d_2.a holds; other kinds cast captured to s0_2 and the key to an int.
 */
package app.services

import eu.i0_2
import eu.s0_2
import kotlin.reflect.KClass
import app.descriptors.t_2

class ServiceKeyMatcher(private val captured: Any, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(k: Any?): Any = when (kind) {
        0 -> {
            val key = k as jq.c_2
            val a = key.a
            val t = captured as KClass<*>
            fs.d_2.a(a, t) || a == t
        }
        else -> {
            val t = captured as s0_2
            val intValue = (k as Number).toInt()
            val a6 = t.a_6
            val b = a6.b
            val a = a6.a
            val entry = i0_2.a(b, intValue)
            // The entry's c flag chooses which of the two calls yields the result.
            if (entry.c) a.b(entry) else t_2.b(a.b, entry)
        }
    }
}
