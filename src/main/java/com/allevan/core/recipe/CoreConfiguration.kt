package com.allevan.core.recipe

import kotlinx.serialization.Serializable

/**
 * The core module's configuration from content: content retention, the OTA project, the
 * notification registration API, the transport layer of the app's core API, the remote state API and
 * the event's time zone (a zone id such as "Europe/Paris").
 */
@Serializable
data class CoreConfiguration(
    @JvmField val contentConfig: ContentConfig? = null,
    @JvmField val ota: OTA? = null,
    @JvmField val notifications: Notifications? = null,
    @JvmField val transportLayer: TransportLayer? = null,
    val timeZone: String? = null,
    @JvmField val remoteState: RemoteState? = null,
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

    /** Where the device registers for push notifications. */
    @Serializable
    data class Notifications(val apiUrl: String? = null)

    /** The app's core API: its endpoint and the token that identifies the app to it. */
    @Serializable
    data class TransportLayer(val url: String? = null, val token: String? = null)

    /**
     * Where the remote state is sent, and how many queued project entries wait before a dispatch
     * (entries marked for immediate dispatch and the app's pause send sooner).
     */
    @Serializable
    data class RemoteState(val apiUrl: String? = null, val dispatchQueueLimit: Int = 10)
}
