package com.allevan.core.recipe

import kotlinx.serialization.Serializable

/** The core module's configuration from content: content retention and the OTA project. */
@Serializable
data class CoreConfiguration(
    @JvmField val contentConfig: ContentConfig? = null,
    @JvmField val ota: OTA? = null,
) {
    /** Contents older than [expirationSeconds] and those of [projectsToClean] are cleaned. */
    @Serializable
    data class ContentConfig(
        val expirationSeconds: Long,
        val projectsToClean: List<String> = emptyList(),
    )

    /** The content project downloaded over the air. */
    @Serializable
    data class OTA(@JvmField val name: String? = null)
}
