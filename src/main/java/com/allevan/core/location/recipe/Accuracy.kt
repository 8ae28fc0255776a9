package com.allevan.core.location.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The location accuracy the configuration asks for, serialized as "coarse" or "fine". */
@Serializable
enum class Accuracy {
    @SerialName("coarse") COARSE,
    @SerialName("fine") FINE,
}
