/*
 * Serializable performer record: only id and name are required, and the other fields default to
 * null or empty lists when absent.
 */
package com.allevan.event.performers.content

import kotlinx.serialization.Serializable

@Serializable
public data class ContentPerformer(
    public val id: String,
    public val name: String,
    public val subtitle: String? = null,
    public val description: String? = null,
    public val order: Int? = null,
    public val photos: List<String> = emptyList(),
    public val tags: List<String> = emptyList()
)
