package com.allevan.thuzi.localstorage

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.StorageKey

/** The attendee's Thuzi entries in the project's part of the local storage ("project/thuzi/..."). */
class ThuziStore(parent: ProjectStorage) : StorageGroup("thuzi", parent) {

    /** Whether the attendee completed the registration; false until it is stored. */
    val registered: LocalStorageProperty<Boolean> by LocalStoragePropertyDelegate<Boolean>(
        { key: StorageKey, container: LocalStorage -> { container.get(key)?.toBooleanStrictOrNull() } },
        { key: StorageKey, container: LocalStorage -> { value -> container.put(key, value.toString()) } },
        false,
        { _, _, value -> value },
    )
}

/** The Thuzi entries of this project's storage, read afresh from the local storage. */
val ProjectStorage.thuziStore: ThuziStore get() = ThuziStore(this)
