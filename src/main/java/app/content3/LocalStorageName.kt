/*
 * Wraps a validated storage name; equality and hashing use only the text.
 */
package app.content3

class LocalStorageName(val name: String) {

    init {
        require(namePattern.matches(name)) { "$name is not a valid LocalStorageName." }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is LocalStorageName && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        /**
         * Accepts exactly "@", "%", or one or more lowercase letters, digits, underscores or
         * hyphens.
         */
        val namePattern: Regex = "^(?:@|%|[0-9a-z_-]+)$".toRegex()
    }
}
