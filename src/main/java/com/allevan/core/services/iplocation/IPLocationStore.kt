package com.allevan.core.services.iplocation

import kotlinx.coroutines.flow.MutableStateFlow

/** The IP-location configuration of the applied content; null until the recipe has loaded one. */
class IPLocationStore {
    val configuration = MutableStateFlow<IPLocationConfiguration?>(null)
}
