package resolution

import app.di.registry.Key

object Resolution {

    /** The resolved instance, or an exception naming the key when nothing is bound to it. */
    @JvmStatic
    fun unwrap(result: Pair<Key, Any?>): Any =
        result.second ?: throw IllegalStateException("No binding for ${result.first}")
}
