package app.content3

/**
 * UrlParamResolver passes config.value with each parameter key to StorageKey.create.
 */
interface ProjectStorage : HasLocalStorage {
  val config: LocalStorageName
  fun copy(): ProjectStorage?
}
