package app.content3

import java.util.WeakHashMap

/**
 * UrlParamResolver passes config.value with each parameter key to StorageKey.create.
 */
interface ProjectStorage : HasLocalStorage {
  val config: LocalStorageName
  fun copy(): ProjectStorage?

  /** The key under which this storage keeps its entry [property]: the property put under [config]'s scope. */
  fun keyOf(property: String): StorageKey = StorageKey.create(StorageKey(property), config.name)
}

/**
 * The one [T] of this project's storage in [stores] (by local storage, then project), built by [create] on its first
 * read: a store's properties read their values once and report only their own writes, so every reader shares one.
 */
fun <T> ProjectStorage.onePerProject(stores: WeakHashMap<LocalStorage, MutableMap<String, T>>, create: (ProjectStorage) -> T): T =
    synchronized(stores) { stores.getOrPut(localStorageContainer) { mutableMapOf() }.getOrPut(config.name) { create(this) } }
