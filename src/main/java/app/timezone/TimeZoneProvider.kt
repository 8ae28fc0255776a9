/*
 * Single-method source of a ZoneId, letting callers swap how the zone is chosen.
 */
package app.timezone

import java.time.ZoneId

interface TimeZoneProvider {
    fun getZoneId(): ZoneId
}
