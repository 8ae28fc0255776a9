/*
 * Keeps the location authorization status and pushes the monitored regions to the location manager
 * whenever the configuration, the permissions or the country change. initialize launches three
 * collectors on the injected scope, and each builds a fresh LocationSnapshot into snapshotFlow.
 * initialize then suspends collecting snapshotFlow until it is cancelled. handleSnapshotChange
 * runs for each snapshot, refreshing statusFlow and the regions. requestPermissions asks for
 * permissions separately and does not touch this state.
 */
package app.location

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.batch.LocationManager
import flags.FeatureFlags
import app.content.serializers.ContentStatus
import app.content3.UrlParamResolver
import localization.Localization
import app.location2.LocationConfigHolder
import androidx.fragment.app.FragmentActivity
import com.allevan.core.location.recipe.Region
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import permissions2.AuthorizationStatus
import permissions2.PermissionManager
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

/**
 * A location service managing the location state.
 *
 * @param permissions the [PermissionManager] used to check and request permissions
 * @param locationSettings used to update the monitored regions
 * @param locationSource the location configuration source
 */
public class ConcreteLocationService(
    @JvmField val context: Context,
    private val permissions: PermissionManager,
    private val locationSettings: LocationManager,
    private val locationSource: LocationConfigHolder,
    private val countryProvider: ContentStatus,
    private val versionInfo: FeatureFlags,
    @JvmField val preferences: Localization,
    urlResolverProvider: Provider<UrlParamResolver>,
    private val scope: CoroutineScope
) : LocationService {

    /**
     * Seeded at construction, so it holds the status from before initialize runs until the first
     * snapshot is handled.
     */
    private val statusFlow = MutableStateFlow(getPermissionStatus())
    /**
     * Starts from the current country, while the first snapshot's country is null, so a non-null
     * name here means the first handled snapshot counts as a country change and clears the
     * regions.
     */
    private var lastCountry: String? = countryProvider.name
    /**
     * StateFlow replays this placeholder to the collector, so handleSnapshotChange first runs with
     * no configuration and pushes an empty region list.
     */
    private val snapshotFlow =
        MutableStateFlow(
            LocationSnapshot(
                configuration = null,
                country = null,
            )
        )
    private val appContext by lazy { context.applicationContext }
    private val localization by lazy { preferences }
    /**
     * Holds the list last passed to updateRegions and is replaced on every snapshot.
     */
    private var regions = listOf<Region>()

    /**
     * The checks go from the widest grant down, so the first match wins. For example, fine and
     * coarse granted without background gives Denied. Failing both sets, if ACCESS_FINE_LOCATION
     * is in the manager's permission list, the result is Unavailable.
     */
    override fun getPermissionStatus(): AuthorizationStatus {
        return when {
            permissions.hasPermissions(
                *getPermissions(includeBackgroundPermission = true).toTypedArray()
            ) -> AuthorizationStatus.Granted

            permissions.hasPermissions(
                *getPermissions(includeBackgroundPermission = false).toTypedArray()
            ) -> AuthorizationStatus.Denied

            permissions.getPermissions().contains(ACCESS_FINE_LOCATION) ->
                AuthorizationStatus.Unavailable
            else -> AuthorizationStatus.Undetermined
        }
    }

    override fun getStatusFlow(): StateFlow<AuthorizationStatus> {
        return statusFlow.asStateFlow()
    }

    override fun hasLocationPermission(): Boolean {
        return permissions.hasPermissions(
            ACCESS_FINE_LOCATION,
        ) || permissions.hasPermissions(
            ACCESS_COARSE_LOCATION
        )
    }

    /**
     * linkedSetOf keeps insertion order, so requests list fine, then coarse, then background.
     */
    private fun getPermissions(includeBackgroundPermission: Boolean): Set<String> {
        val permissionsToRequest = linkedSetOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION,
        )
        if (includeBackgroundPermission) {
            permissionsToRequest.add(ACCESS_BACKGROUND_LOCATION)
        }
        return permissionsToRequest
    }

    /**
     * Request the location permission(s).
     * This will execute in 2 steps (2 requests) on Android 11 and more.
     */
    @SuppressLint("NewApi")
    override fun requestPermissions(
        launcher: FragmentActivity,
        rationale: RationalePanelConfig,
        settings: SettingsPanelConfig,
        requestBackgroundPermission: Boolean
    ): Flow<Boolean> {
        // On SDK R and later, foreground and background are requested in two separate requests.
        return if (versionInfo.sdkVersion >= Build.VERSION_CODES.R) {
            // On Android 11 and above, ask for fine and coarse location first, and then
            // if the user accepts, ask
            // for background location.
            flow {
                // first() takes only the first result of the request flow, then moves on.
                val hasFineAndCoarseLocation = permissions.requestWithRationale(
                    launcher,
                    rationale,
                    settings,
                    *getPermissions(includeBackgroundPermission = false).toTypedArray()
                ).first()
                // Background is requested only when foreground was granted and the caller asked
                // for it; otherwise this is true, so the emitted value equals the foreground
                // result. For example, foreground granted and background declined emits false.
                val canUpdateLocation = if (hasFineAndCoarseLocation && requestBackgroundPermission) {
                    permissions.requestWithRationale(
                        launcher,
                        rationale,
                        settings,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ).first()
                } else {
                    true
                }
                emit(hasFineAndCoarseLocation && canUpdateLocation)
            }
        } else {
            // Below Android 11, all the permissions are requested at once
            permissions.requestWithRationale(
                launcher,
                rationale,
                settings,
                *getPermissions(includeBackgroundPermission = requestBackgroundPermission)
                    .toTypedArray()
            )
        }
    }

    override suspend fun initialize() {
        scope.launch {
            locationSource.configFlow.collect {
                // LocationSnapshot has no equals override, so each new instance differs from the
                // last and StateFlow does not drop it even when the contents match.
                snapshotFlow.emit(
                    LocationSnapshot(
                        configuration = it,
                        country = countryProvider.name,
                    )
                )
            }
        }
        scope.launch {
            // A permission change keeps the current configuration value and only re-triggers
            // handling with fresh permission checks.
            PermissionManager.flow.collect {
                snapshotFlow.emit(
                    LocationSnapshot(
                        configuration = locationSource.configFlow.value,
                        country = countryProvider.name,
                    )
                )
            }
        }
        scope.launch {
            countryProvider.statusFlow.collect {
                snapshotFlow.emit(
                    LocationSnapshot(
                        configuration = locationSource.configFlow.value,
                        country = countryProvider.name, // the bound status flow emits the Content, so the name is read back
                    )
                )
            }
        }
        // collectLatest cancels a still-running handleSnapshotChange when a newer snapshot
        // arrives, so only the newest snapshot's regions are pushed to completion.
        snapshotFlow.collectLatest { snapshot -> handleSnapshotChange(snapshot) }
    }

    private suspend fun handleSnapshotChange(snapshot: LocationSnapshot) {
        // On a country change, the old regions are cleared before the new list is pushed.
        if (lastCountry != snapshot.country) {
            locationSettings.updateRegions(emptyList())
            lastCountry = snapshot.country
        }
        statusFlow.value = getPermissionStatus()
        // Regions come from the configuration only while fine and coarse are both held; a missing
        // permission or a null configuration falls through to an empty list, which then clears the
        // monitored regions.
        regions = if (permissions.hasPermissions(
                *getPermissions(includeBackgroundPermission = false).toTypedArray()
            )
        ) {
            snapshot.configuration?.regions
        } else {
            null
        } ?: listOf()
        locationSettings.updateRegions(regions)
    }
}
