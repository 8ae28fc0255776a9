package app.di.registry

import kotlin.reflect.KClass

/**
 * The key which is use for comparing if two bindings are the same. The equality is delegated to
 * the class type and the tag.
 */
data class Key(val klass: KClass<*>, val tag: Any) {

    companion object;
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key) return false

        if (klass != other.klass) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Mixes both fields that equals compares, so equal keys hash alike. For example, class hash 2
     * and tag hash 5 give 67.
     */
    override fun hashCode(): Int {
        var result = klass.hashCode() * 31
        result += tag.hashCode()
        return result
    }

}
