package app.content3

/**
 * UrlParamResolver passes config.value with each parameter key to StorageKey.create.
 */
interface ProjectStorage : HasLocalStorage {
  val config: LocalStorageName
  fun copy(): ProjectStorage?

  /** The key under which this storage keeps its entry [property]: the property put under [config]'s scope. */
  fun keyOf(property: String): StorageKey = StorageKey.create(StorageKey(property), config.name)
}
