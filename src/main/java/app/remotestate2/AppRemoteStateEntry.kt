/*
 * Writes a fixed set of app-scoped remote-state entries through a RemoteStateWriter: platform, app
 * version, carrier, device and OS version. Equality, hashing and toString use only the telephony
 * manager and the feature flags.
 */
package app.remotestate2

import android.telephony.TelephonyManager
import app.remotestate.RemoteStateWriter
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.storeEntry
import flags.FeatureFlags
import kotlinx.serialization.json.JsonPrimitive

class AppRemoteStateEntry(
  val telephonyManager: TelephonyManager?,
  val buildConfig: FeatureFlags,
) {
  /**
   * Read once at construction. It is empty when there is no telephony manager or the operator name
   * is null.
   */
  val carrierName: String = telephonyManager?.simOperatorName.orEmpty()

  fun populate(writer: RemoteStateWriter) {
    val scope = RemoteStateEntry.Scope.APP

    // Every entry uses the APP scope and the same last two arguments.
    writer.storeEntry("platform", JsonPrimitive("android"), scope, false, null)
    writer.storeEntry("app_version", JsonPrimitive("4.4.0"), scope, false, null)
    writer.storeEntry("carrier", JsonPrimitive(carrierName), scope, false, null)
    // Manufacturer and model are joined by one space.
    writer.storeEntry(
      "device",
      JsonPrimitive(buildConfig.manufacturer() + " " + buildConfig.model()),
      scope,
      false,
      null,
    )
    writer.storeEntry(
      "os_version",
      JsonPrimitive(buildConfig.osVersion().toString()),
      scope,
      false,
      null,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppRemoteStateEntry) return false
    // carrierName is not compared, because it is derived from telephonyManager.
    return telephonyManager == other.telephonyManager && buildConfig == other.buildConfig
  }

  override fun hashCode(): Int {
    // 1532792644 is the hash of the app version "4.4.0" multiplied by 31
    return (1532792644 + (telephonyManager?.hashCode() ?: 0)) * 31 + buildConfig.hashCode()
  }

  override fun toString(): String {
    return "AppRemoteStateEntry(appVersion=4.4.0, telephonyManager=$telephonyManager, buildConfig=$buildConfig)"
  }
}
