package com.allevan.lorroren.empty

import kotlinx.serialization.Serializable

/** The empty page of a list: an image name and localization keys of its texts. */
@Serializable
data class EmptyPage(
    val image: String? = null,
    val title: String,
    val subtitle: String? = null,
)
