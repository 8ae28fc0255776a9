/*
 * Declares one member exposing the LocalStorage that a type works against.
 */
package app.content3

interface HasLocalStorage {
    val localStorageContainer: LocalStorage
}
