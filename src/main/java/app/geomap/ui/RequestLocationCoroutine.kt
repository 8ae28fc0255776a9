/*
 * Moves the camera to the user's location, asking for location permission first if it is not
 * granted yet. When permission is missing, it records the current authorization status, builds a
 * rationale panel and a settings panel, then waits for the request's first result; if granted, it
 * starts location listening before moving the camera.
 */
package app.geomap.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import c9.localized
import com.allevan.pax.R
import analytics.events.AuthorizationStatusEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

private suspend fun GeoMapFragment.requestCurrentLocation() {
    // Already granted: the camera moves at once, with no prompt and no analytics event.
    if (viewModel.permissionServiceProvider.isGranted) {
        moveCameraToLocation()
        return
    }

    // Without an attached activity the panels cannot be built, so nothing happens.
    val activity = activity ?: return
    analyticsTracker.value.track(
        AuthorizationStatusEvent(
            authorizationStatus = viewModel.permissionServiceProvider.getAuthorizationStatus(),
        )
    )
    val rationalePanelConfig = RationalePanelConfig(
        title = activity.resources.getString(
            R.string.maps__geoMap__location_request__title,
            activity.applicationInfo.loadLabel(activity.packageManager).toString(),
        ),
        message = activity.resources.getString(R.string.maps__geoMap__location_request__message),
        acceptText = viewModel.strings.localized("common.ok"),
    )
    val settingsPanelConfig = SettingsPanelConfig(
        title = viewModel.strings.localized("maps.geoMap.location_denied.title"),
        message = viewModel.strings.localized("maps.geoMap.location_denied.message"),
        acceptText = viewModel.strings.localized("common.settings"),
        cancelText = viewModel.strings.localized("common.cancel"),
        settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI makes the intent open this app's own details screen.
            data = Uri.parse("package:${activity.packageName}")
        }
    )

    val isGranted = viewModel.permissionServiceProvider.request(
        activity = activity,
        rationalePanelConfig = rationalePanelConfig,
        settingsPanelConfig = settingsPanelConfig,
        shouldShowSettingsMessage = false,
    ).first()

    if (isGranted) {
        // Listening runs in its own view-lifecycle coroutine, so it does not hold up the camera
        // move.
        viewLifecycleOwner.lifecycleScope.launch { listenToLocation() }
        moveCameraToLocation()
    }
}
