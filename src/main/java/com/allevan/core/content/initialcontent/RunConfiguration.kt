/*
 * Serializable run configuration wrapping one content block with project, secret, schema and
 * version settings.
 */
package com.allevan.core.content.initialcontent

import kotlinx.serialization.Serializable

@Serializable
data class RunConfiguration(
    val content: Content
) {
    /**
     * Decoding may omit fileName and deprecatedProjects, which have defaults, but the other four
     * fields are required.
     */
    @Serializable
    data class Content(
        val fileName: String? = null,
        val secret: String,
        val schema: Int,
        val version: Int,
        val project: String,
        val deprecatedProjects: List<String> = emptyList(),
    )
}
