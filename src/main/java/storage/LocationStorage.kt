package storage

import app.content3.LoadIpLocation
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.PutIpLocation
import app.content3.StorageGroup
import com.allevan.core.services.iplocation.IPLocation

/** The user's location entries in the project's part of the local storage ("project/location/..."). */
class LocationStorage(parent: ProjectStorage) : StorageGroup("location", parent) {

    /** The last IP location found; null until a lookup has succeeded. */
    val ipLocation: LocalStorageProperty<IPLocation?> by LocalStoragePropertyDelegate<IPLocation?>(
        { key, container -> LoadIpLocation(container, key) },
        { key, container -> PutIpLocation(container, key) },
        null,
        { _, _, value -> value },
    )
}

/** The location entries of this project's storage. */
val ProjectStorage.locationStorage: LocationStorage get() = LocationStorage(this)
