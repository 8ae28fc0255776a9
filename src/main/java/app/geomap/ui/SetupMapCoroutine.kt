/*
 * Waits for the map view to deliver its map, stores it on the fragment and then configures it
 * once: UI settings, a style read from a raw resource, camera and map listeners, the initial
 * camera, the restricted area and its zoom, an optional world-covering background, and zoom
 * limits. It then starts adding overlays on the IO dispatcher and focuses a selected pin if one is
 * found. Each delegate call goes through remote, which turns a RemoteException into a runtime
 * exception.
 */
package app.geomap.ui

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.RemoteException

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.coroutineScope

import com.google.android.gms.internal.measurement.ia_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.allevan.maps.geomap.data.MapData
import com.allevan.pax.R

import graphics.toAndroidColor
import util.pxToDp

import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SetupMapCoroutine(
    private val fragment: GeoMapFragment
) {
    suspend fun run() {
        // suspendCoroutine suspends run until MapReadyCallback resumes it with the map. If the
        // callback never fires, run stays suspended.
        val map = suspendCoroutine<d8.b_2> { fragment.mapView.a(MapReadyCallback(it)) }
        fragment.googleMap = map

        // Without a context, setup stops here and the map stays stored but unconfigured.
        val context = fragment.context ?: return

        // These hold the view's measured width and height in dp, which later serve as the viewport
        // size for the MapZoomUtils calculations.
        fragment.paddingLeft = fragment.mapView.measuredWidth.pxToDp()
        fragment.paddingTop = fragment.mapView.measuredHeight.pxToDp()

        val data = fragment.data

        map.a.apply {
            // The gestures flag is written as 1 or 0, and the other three settings are forced to
            // 0.
            setUiSetting(map, 7, if (data.camera.gesturesEnabled) 1 else 0)

            setUiSetting(map, 2, 0)
            setUiSetting(map, 3, 0)
            setUiSetting(map, 18, 0)

            remote { this.S() }

            with(fragment.data.mapData) {
                // Any single polygon switches to the style without labels. For example, three
                // points and one polygon select map_style_no_labels.
                val polygonsOnMap = this.features.any { feature -> feature.geometry.type == MapData.GeometryType.Polygon }
                val styleId =
                    if (polygonsOnMap) R.raw.map_style_no_labels else R.raw.map_style

                val inputStream = context.resources.openRawResource(styleId)
                val style = try {
                    // The finally closes the stream whether the read succeeds or fails, and an
                    // error on close is swallowed so it cannot replace the read's outcome.
                    val buffer = try {
                        inputStream.readBytes()
                    } finally {
                        try {
                            inputStream.close()
                        } catch (ignored: IOException) {
                        }
                    }
                    String(buffer, Charsets.UTF_8)
                } catch (exception: IOException) {
                    // A read failure becomes a Resources.NotFoundException carrying the resource
                    // id and the original exception's text.
                    throw Resources.NotFoundException(
                        "Failed to read resource $styleId: ${exception.toString()}"
                    )
                }
                val styleOptions = f8.d_2(style)
                remote { this@apply.V(styleOptions) }
            }

            // Setup listeners
            val cameraPosition = remote { this.L() }
            // The current camera position is published to cameraZoom before any listener is
            // attached, so observers start with a value.
            fragment.viewModel.cameraZoom.i(null, cameraPosition.t)

            remote {
                this.r0(
                    d8.n_2(
                        CameraIdleListener(
                            fragment,
                            map
                        )
                    )
                )
            }
            // Each registration gets its own MapListenerCoroutine, and the two share only the
            // fragment.
            remote { this.d0(d8.i(MapListenerCoroutine(fragment))) }
            remote { this.C(d8.o_2(MapListenerCoroutine(fragment))) }

            map.apply {
                val llb = (fragment.data.camera.initial)

                // The initial camera from the data is applied only when the view model holds no
                // saved position. Otherwise the camera is left where it is.
                if (fragment.viewModel.savedCameraPosition == null) {
                    val zoom = MapZoomUtils.zoomForCircle(llb.center, fragment.paddingLeft, fragment.paddingTop, llb.zoom, 0)
                    val cameraUpdate = ia_2.d(CameraPosition(llb.center, zoom, 0f, llb.bearing))
                    remote { this.a.C0(cameraUpdate.a) }
                }

                val restrictedArea = fragment.data.camera.restrictedArea
                remote { this.a.v(restrictedArea) }
                // The zoom that fits the restricted area into the viewport is computed from the
                // same dp size and applied after the area itself.
                val zoomForBounds = MapZoomUtils.boundsToZoom(
                    restrictedArea,
                    fragment.paddingLeft,
                    fragment.paddingTop,
                    0
                )
                remote { this.a.a0(zoomForBounds) }

                // If we have a background, add a ground overlay covering the world to the map.
                fragment.data.backgroundColor?.let { backgroundColor ->
                    remote { this.a.F() }
                    // The background color is drawn into a 1x1 bitmap, the smallest image that
                    // carries it.
                    val bitmapDrawable = ColorDrawable(backgroundColor.toAndroidColor())
                    val updateOptions = f8.c_2()
                    updateOptions.s = ba.f_2.c(bitmapDrawable.toBitmap(1, 1))
                    val worldBoundsBuilder = LatLngBounds.a_2()
                    // The builder grows to include each point, and the two corners span the full
                    // latitude and longitude ranges.
                    worldBoundsBuilder.b(LatLng(-90.0, -180.0))
                    worldBoundsBuilder.b(LatLng(90.0, 180.0))
                    worldBoundsBuilder.b(LatLng(0.0, 0.0))
                    val worldBounds = worldBoundsBuilder.a()
                    val currentPosition = updateOptions.t
                    l7.m_2.j("Position has already been set using position: $currentPosition", currentPosition == null)
                    updateOptions.w = worldBounds
                    updateOptions.y = -1.0f
                    this.a(updateOptions)
                }

                // The zoom limits are read back only after the restricted area and its zoom have
                // been applied.
                fragment.viewModel.maxZoomLevel = remote { this.a.r() }
                fragment.viewModel.minZoomLevel = remote { this.a.z0() }

                val position = this.c()
                fragment.viewModel.projection.i(null, position)

                // Setup camera listener
                val cameraCallback = MapCameraCallback(fragment)

                // Overlays are added on the IO dispatcher inside the fragment's lifecycle scope.
                // The Deferred is never awaited, so setup continues at once.
                fragment.lifecycle.coroutineScope.async(Dispatchers.IO) {
                    fragment.addMapOverlays(cameraCallback)
                }

                // Check if there is a 'selected' pin and focus it if there is.
                with(fragment.viewModel) {
                    var selectedPinId: String? = this.data.selectedFeatureId

                    // On the first run, the data's selectedFeatureId wins. After that, the current
                    // map feature's id is used, then currentDestinationId. For example, "a" with
                    // wasPinNavigated false gives "a"; a later run with current feature "b" gives
                    // "b".
                    if (selectedPinId == null || wasPinNavigated) {
                        selectedPinId = if (this@with.layersLiveData.currentMapFeature.value?.properties?.id != null) {
                            this@with.layersLiveData.currentMapFeature.value?.properties?.id
                        } else {
                            currentDestinationId
                        }
                    }

                    // This is set on every run, so every later setup takes the second path above.
                    wasPinNavigated = true

                    // An id that matches no feature yields null, and nothing is focused.
                    val selectedPin = selectedPinId?.let { id -> (this.data.mapData.features.firstOrNull { feature -> feature.properties.id == id }) }

                    selectedPin?.let { safeSelectedPin ->
                        val scope = fragment.lifecycle.coroutineScope
                        // The pin tap runs asynchronously in the lifecycle scope, while the camera
                        // move below does not wait for it.
                        scope.async {
                            fragment.pinTapCoroutine(safeSelectedPin)
                        }
                        // Only point features move the camera. A polygon pin is tapped, but the
                        // camera stays.
                        if (safeSelectedPin.geometry.type == MapData.GeometryType.Point) {
                            val pinPosition = safeSelectedPin.geometry.toLatLng()
                            val cameraUpdateFactory = remote {
                                val factory = ia_2.s
                                l7.m_2.i(factory, "CameraUpdateFactory is not initialized")
                                val cameraUpdate = factory.z(pinPosition)
                                l7.m_2.h(cameraUpdate)
                                cameraUpdate
                            }
                            remote { map.a.C0(cameraUpdateFactory) }
                        }
                    }
                }
            }
        }
    }

    // Writes a value to the map's UI settings through the given delegate transaction code.
    private fun setUiSetting(map: d8.b_2, code: Int, value: Int) {
        val uiSettings = map.d()
        // The value is written into a parcel and sent with the code, and a RemoteException here
        // surfaces through remote.
        remote {
            val delegate = uiSettings.a
            val parcel = delegate.k()
            parcel.writeInt(value)
            delegate.m(parcel, code)
        }
    }

    // Rethrows binder failures of the map delegates as runtime exceptions.
    private inline fun <T> remote(block: () -> T): T =
        try {
            block()
        } catch (exception: RemoteException) {
            // The original RemoteException is handed to the thrown exception.
            throw f8.g_2(exception)
        }

    /**
     * Resumes run's continuation with the delivered map. Resuming the same continuation a second
     * time throws IllegalStateException.
     */
    class MapReadyCallback(private val cont: Continuation<d8.b_2>) : d8.e_2 {
        override fun a(map: d8.b_2) {
            cont.resume(map)
        }
    }

    class ResetLayoutCoroutine(
        private val fragment: GeoMapFragment
    ) {
        suspend fun run() {
            fragment.unselectPins()
            // Pins are unselected even when contentView is null, in which case no layout refresh
            // is posted.
            fragment.binding.contentView?.post(LayoutRefreshRunnable(fragment, false))
        }
    }
}
