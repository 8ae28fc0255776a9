package com.allevan.core.services.iplocation

import kotlinx.coroutines.flow.StateFlow

/** The user's IP location as far as it is known: [loading] turns true once a lookup has ended. */
interface LocationSource {
    val loading: StateFlow<Boolean>

    /** Null until found, and when the lookup failed. */
    val ipLocation: StateFlow<IPLocation?>
}
