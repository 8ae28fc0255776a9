/*
 * Serializable title and URL for the optional Fanscan success redirection.
 */
package com.allevan.thuzi.fanscan

import kotlinx.serialization.Serializable

@Serializable
data class SuccessPage(
    val redirectionTitle: String,
    val redirectionUrl: String,
)
