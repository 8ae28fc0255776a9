/*
 * Serializable record pairing a version name string with a moment in time.
 */
package com.allevan.lorroren.appreview.localstorage

import java.time.Instant
import kotlinx.serialization.Serializable
import serializers.InstantSerializer

/**
 * The Instant field uses InstantSerializer, since kotlinx.serialization has no built-in java.time
 * serializer.
 */
@Serializable
public data class AppReviewRequest(
    val versionName: String,
    @Serializable(with = InstantSerializer::class)
    val instant: Instant,
)
