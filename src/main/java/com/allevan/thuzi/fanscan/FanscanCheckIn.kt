package com.allevan.thuzi.fanscan

import kotlinx.serialization.Serializable

/**
 * Represents a Fanscan check-in.
 *
 * @param checkInUrl The URL for the check-in request.
 * @param moduleId The ID of the module associated with the check-in.
 * @param project The project of the check-in.
 * @param attempts Number of attempts.
 * @param date Timestamp of when the check-in was created.
 */
@Serializable
internal data class FanscanCheckIn (
   val checkInUrl: String,
   val moduleId: String,
   val project: String,
   var attempts: Int = 0,
   val date: Long = System.currentTimeMillis()
)
