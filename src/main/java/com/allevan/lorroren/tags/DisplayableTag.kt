/*
 * Serializable tag model that carries only the name a tag list displays.
 */
package com.allevan.lorroren.tags

import kotlinx.serialization.Serializable

@Serializable
data class DisplayableTag(val name: String)
