package resolution

import app.di.registry.Key

object Resolution {

    /**
     * The resolved instance, or an exception naming the type, and the tag unless it is Unit, when
     * nothing is bound to the key.
     */
    @JvmStatic
    fun unwrap(result: Pair<Key, Any?>): Any {
        val (key, value) = result
        if (value != null) return value
        val name = key.klass.qualifiedName ?: "<anonymous class>"
        throw IllegalStateException(
            if (key.tag == Unit) "Could not resolve type '$name'." else "Could not resolve type '$name' with tag '${key.tag}'."
        )
    }
}
