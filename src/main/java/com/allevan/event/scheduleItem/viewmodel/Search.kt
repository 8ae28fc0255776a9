/*
 * Holds a route link that is read from and written to JSON under the key onTap.
 */
package com.allevan.event.scheduleItem.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Search(
  @SerialName("onTap") val onTapRouteLink: String
)
