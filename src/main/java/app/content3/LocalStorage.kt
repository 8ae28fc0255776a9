/*
 * String store by key; an entry is present when get returns non-null.
 */
package app.content3

interface LocalStorage {
  fun put(key: StorageKey, value: String)

  operator fun get(key: StorageKey): String?

  operator fun contains(key: StorageKey): Boolean {
    return get(key) != null
  }
}
