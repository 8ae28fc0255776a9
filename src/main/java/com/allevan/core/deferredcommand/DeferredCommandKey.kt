/*
 * Serializable key wrapper whose no-argument constructor supplies a fixed default key.
 */
package com.allevan.core.deferredcommand

import kotlinx.serialization.Serializable

@Serializable
data class DeferredCommandKey(val key: String) {
    constructor() : this("Thuzi.FanScan")
}
