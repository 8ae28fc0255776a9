package app.content3

class MapStorage : LocalStorage {

    val entries = LinkedHashMap<StorageKey, String>()

    /**
     * Same as a key lookup, since put never stores a null value.
     */
    override fun contains(key: StorageKey): Boolean =
        get(key) != null

    // A JSON null removes the entry instead of storing it.
    override fun put(key: StorageKey, json: String) {
        if (json == "null") {
            entries.remove(key)
        } else {
            entries[key] = json
        }
    }

    override fun get(key: StorageKey): String? = entries[key]
}
