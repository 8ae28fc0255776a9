package app.content3

/**
 * The name of one entry of a [LocalStorage]: scope and key joined by "/" ("project/key", "@/key").
 */
data class StorageKey(val name: String) {

    override fun toString(): String = name

    companion object {
        /** Names that stand for a scope of their own rather than a key of the current project. */
        private val scopes = setOf("@", "%", "~")

        /**
         * The key as stored for the storage named [scope]: a key that starts with a scope name ("@/id")
         * is already complete; any other key is put under [scope].
         */
        @JvmStatic
        fun create(key: StorageKey, scope: String): StorageKey =
            if (key.name.substringBefore('/') in scopes) key else StorageKey("$scope/${key.name}")
    }
}
