package app.location

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import permissions2.AuthorizationStatus
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

/** The location service interface. */
public interface LocationService {
  /** Get the permission status for location */
  public fun getPermissionStatus(): AuthorizationStatus

  /**
   * Observable form of getPermissionStatus, updated as the implementation re-evaluates it.
   */
  public fun getStatusFlow(): StateFlow<AuthorizationStatus>

  /**
   * True when fine or coarse location is held.
   */
  public fun hasLocationPermission(): Boolean

  /** Ask user for the location permissions. */
  public fun requestPermissions(
    launcher: FragmentActivity,
    rationale: RationalePanelConfig,
    settings: SettingsPanelConfig,
    requestBackgroundPermission: Boolean
  ): Flow<Boolean>

  /**
   * Starts observing configuration, permission and country changes, and may not return until
   * cancelled.
   */
  public suspend fun initialize()
}
