/*
 * Holds a registration flag serialized under the JSON key "isRegistered"; the no-argument
 * constructor sets it to false.
 */
package com.allevan.thuzi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Registration(
    @SerialName("isRegistered") var registered: Boolean,
) {
    constructor() : this(false)

    override fun toString(): String {
        return "Registration(isRegistered=$registered)"
    }
}
