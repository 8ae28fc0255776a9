package app.geomap.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import app.localization.text.localized
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import com.allevan.pax.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import dependencies.AppDependencies
import images.ImageState
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig
import units.dpToPx

/** The text of the pins' labels: semi-bold, over a pin of [pinHeight] pixels. */
internal object PinTextStyle {
    val typeface: Typeface = Typeface.create(Typeface.DEFAULT, 600, false)
    val pinHeight: Int = dpToPx(40)
}

/**
 * Waits for the map, sets it up from the layout data (style, camera, restricted area, shapes,
 * taps), then draws the shown pins each time the tag filter changes them.
 */
internal class FeaturesCollectionJob(private val fragment: GeoMapFragment) {

    suspend fun run() {
        val map = suspendCoroutine<GoogleMap> { fragment.mapView.getMapAsync(MapReadyContinuation(it)) }
        fragment.googleMap = map
        val data = fragment.data
        setUpMap(map, data)
        if (data.clustered) {
            drawClustered(map)
        } else {
            fragment.viewModel.pins.collect { pins -> drawPins(pins) }
        }
    }

    private fun setUpMap(map: GoogleMap, data: GeoMapLayoutData) {
        val context = fragment.requireContext()
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isCompassEnabled = false
        // Shapes carry their own names, so the base map's labels go when a polygon is shown.
        val polygonsOnMap = data.mapData.features.any { it.geometry.type == MapData.GeometryType.Polygon }
        val styleId = if (polygonsOnMap) R.raw.map_style_no_labels else R.raw.map_style
        val style = context.resources.openRawResource(styleId).use { String(it.readBytes(), Charsets.UTF_8) }
        map.setMapStyle(MapStyleOptions(style))
        data.camera.bounds?.let { bounds ->
            map.setLatLngBoundsForCameraTarget(bounds)
            map.setMinZoomPreference(
                boundsToZoom(bounds, fragment.mapView.width.toFloat(), fragment.mapView.height.toFloat(), 0) - 1f
            )
        }
        // A restored map view keeps its own camera.
        if (fragment.viewModel.savedMapViewState == null) {
            val initial = data.camera.initial
            map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(initial.center, initial.zoom, 0f, initial.bearing)))
        }
        data.mapData.features.filter { it.geometry.type == MapData.GeometryType.Polygon }.forEach { feature ->
            map.addPolygon(PolygonOptions().addAll(ring(feature.geometry)).clickable(feature.properties.route != null))
                .tag = feature
        }
        map.setOnPolygonClickListener { polygon ->
            (polygon.tag as? MapData.Feature)?.let { tap(it) }
        }
        map.setOnMapClickListener { fragment.hideBottomSheet() }
        map.setOnCameraIdleListener { fragment.viewLifecycleOwner.lifecycleScope.launch { redrawLabels() } }
    }

    /** The outer ring of a Polygon's GeoJSON coordinates, as map positions. */
    private fun ring(geometry: MapData.Geometry): List<LatLng> =
        (geometry.coordinates.jsonArray.first() as JsonArray).map {
            val pair = it.jsonArray
            LatLng(pair[1].jsonPrimitive.double, pair[0].jsonPrimitive.double)
        }

    private fun tap(feature: MapData.Feature) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onPinTap(feature) }
    }

    private suspend fun drawPins(pins: List<MapData.Feature>) {
        val registry = fragment.viewModel.overlayRegistry
        fragment.googleMap.setOnMarkerClickListener { marker ->
            val feature = registry.points[marker]?.feature ?: registry.labels[marker]?.feature
            feature?.let { tap(it) }
            feature != null
        }
        // Pins the filter no longer lets through are taken off the map.
        registry.points.values.filter { it.feature !in pins }.forEach { registry.removePointsFor(it) }
        registry.labels.values.filter { it.feature !in pins }.forEach { registry.removeLabelsFor(it) }
        for (pin in pins) {
            fragment.loadPinStyle(pin)
            fragment.addPinToMap(pin)
        }
        showPreselectedPin(pins)
    }

    /** The pin given by the saved selection, else once by the content's identifier, is tapped. */
    private suspend fun showPreselectedPin(pins: List<MapData.Feature>) {
        val viewModel = fragment.viewModel
        val id = viewModel.selectedLocationId
            ?: fragment.data.identifier.takeIf { !viewModel.preselectedFeatureShown }
            ?: return
        viewModel.preselectedFeatureShown = true
        pins.firstOrNull { it.properties.id == id }?.let { fragment.onPinTap(it) }
    }

    /** Labels are checked again for overlaps at the new zoom. */
    private suspend fun redrawLabels() {
        if (fragment.data.clustered) return
        fragment.viewModel.pins.first().forEach { fragment.addPinToMap(it) }
    }

    /** Pins grouped by android-maps-utils' cluster manager; a tapped pin opens like any other. */
    private suspend fun drawClustered(map: GoogleMap) {
        val clusterManager = ClusterManager<PinItem>(fragment.requireContext(), map)
        clusterManager.setOnClusterItemClickListener { item -> tap(item.feature); true }
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)
        fragment.viewModel.pins.collect { pins ->
            clusterManager.clearItems()
            clusterManager.addItems(pins.map { PinItem(it, fragment.viewModel.localizer.localize(it.properties.title)) })
            clusterManager.cluster()
            showPreselectedPin(pins)
        }
    }

    class PinItem(val feature: MapData.Feature, private val label: String?) : ClusterItem {
        override fun getPosition(): LatLng = feature.geometry.point()
        override fun getTitle(): String? = label
        override fun getSnippet(): String? = null
        override fun getZIndex(): Float? = null
    }
}

/** Hides the location detail sheet when the selection is cleared. */
internal class SelectionCollectionJob(private val fragment: GeoMapFragment) {
    suspend fun run() {
        fragment.viewModel.pins.selected.collect { selected ->
            if (selected == null) fragment.hideBottomSheet()
        }
    }
}

/** The my-location and search buttons of the map. */
internal class LocationButtonJob(private val fragment: GeoMapFragment) {
    fun run() {
        MyLocationButtonCoroutine(fragment).run()
        SearchButtonSetup(fragment).run()
    }
}

/**
 * A tap on the my-location button: with the location permission, the camera goes to the user;
 * without, it is asked for (the rationale, or the settings when it was refused for good).
 */
internal class MyLocationClickCoroutine(private val fragment: GeoMapFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { requestCurrentLocation() }
    }

    private suspend fun requestCurrentLocation() {
        val viewModel = fragment.viewModel
        if (viewModel.locationPermission.isGranted()) {
            fragment.moveCameraToLocation()
            return
        }
        val activity = fragment.activity ?: return
        val localizer = viewModel.localizer
        val rationale = RationalePanelConfig(
            activity.resources.getString(
                R.string.maps__geoMap__location_request__title,
                activity.applicationInfo.loadLabel(activity.packageManager).toString(),
            ),
            activity.resources.getString(R.string.maps__geoMap__location_request__message),
            localizer.localized("common.ok"),
        )
        val settings = SettingsPanelConfig(
            localizer.localized("maps.geoMap.location_denied.title"),
            localizer.localized("maps.geoMap.location_denied.message"),
            localizer.localized("common.settings"),
            localizer.localized("common.cancel"),
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}")),
        )
        if (viewModel.locationPermission.request(activity, rationale, settings).first()) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.locationProvider.listen() }
            fragment.moveCameraToLocation()
        }
    }
}

/** A tap on the search button: the search data carries only a query, followed as a route path of the app's links. */
internal class DebounceClickAction(
    private val fragment: GeoMapFragment,
    private val search: GeoMapLayoutData.Search,
) : (View) -> Unit {
    override fun invoke(view: View) {
        search.query?.let { fragment.viewModel.openPath(it, fragment) }
    }
}

/** The colour of a button's elevation shadow (from Android 9). */
internal fun applyShadowColor(view: View, color: Int) {
    view.outlineSpotShadowColor = color
    view.outlineAmbientShadowColor = color
}

/**
 * The tag filters: one toggle per tag of the map's pins (localized), and the filter bar's
 * predicate, both narrowing the pins.
 */
internal class FilteringCollectionJob(private val fragment: GeoMapFragment) {
    suspend fun run() {
        val viewModel = fragment.viewModel
        val container = fragment.binding.tagFilters
        val tags = viewModel.allTags()
        container.removeAllViews()
        container.visibility = if (tags.size > 1) View.VISIBLE else View.GONE
        val buttons = tags.associateWith { tag ->
            MaterialButton(fragment.requireContext()).apply {
                text = viewModel.localizer.localized(tag)
                isCheckable = true
                setOnClickListener { viewModel.toggleTag(tag) }
                container.addView(this)
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filteringHandler.getPredicateState().collect { viewModel.tagPredicate.value = it?.predicate() }
        }
        viewModel.selectedTags.collect { selected ->
            buttons.forEach { (tag, button) -> button.isChecked = tag in selected }
        }
    }
}

/** Follows the user's location while the screen is resumed with the permission granted. */
internal class ResumeLocationJob(private val fragment: GeoMapFragment) {
    suspend fun run() {
        fragment.viewModel.locationProvider.listen()
    }
}

/** Draws a pin's icon once its image is loaded; a pin without an image keeps the default marker. */
internal class PinIconCollector(
    private val fragment: GeoMapFragment,
    private val feature: MapData.Feature,
) : FlowCollector<ImageState> {
    override suspend fun emit(value: ImageState) {
        if (!fragment.isMapReady()) return
        val bitmap: Bitmap = when (value) {
            is ImageState.Success -> value.drawable.toBitmap()
            is ImageState.Error -> defaultPin()
            else -> return
        }
        val point = MapOverlay.PointOverlay(feature, bitmap)
        val options = MarkerOptions().icon(point.icon).position(point.location).anchor(0.5f, 1.0f)
        withContext(Dispatchers.Main) { AddPointToMapCoroutine(fragment, options, point).run() }
    }

    private fun defaultPin(): Bitmap {
        val size = PinTextStyle.pinHeight
        val selected = fragment.viewModel.pins.selected.value == feature
        val bitmap = Bitmap.createBitmap(size, if (selected) size * 2 else size, Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2.5f, android.graphics.Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.RED
        })
        return bitmap
    }
}

/** Shows the location detail sheet half open (padding the map by it), or hides it. */
internal class LayoutRefreshRunnable(
    private val fragment: GeoMapFragment,
    private val renderBottomPadding: Boolean,
) : Runnable {
    override fun run() {
        val behavior = fragment.bottomSheetBehavior ?: return
        if (renderBottomPadding) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            if (fragment.isMapReady()) fragment.googleMap.setPadding(0, 0, 0, behavior.peekHeight)
        } else {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            if (fragment.isMapReady()) fragment.googleMap.setPadding(0, 0, 0, 0)
        }
    }
}

/** Back closes the location detail sheet first; with the sheet hidden it goes back as usual. */
internal class BottomSheetBackCallback(private val fragment: BaseGeoMapFragment<*>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val behavior = fragment.bottomSheetBehavior
        if (behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }
        isEnabled = false
        RootViewState.tracker?.onBackPressed()
        isEnabled = true
    }
}

/**
 * Marks a screen shown inside another (the map's bottom sheet) as not the one that colours the
 * navigation bar, in its arguments under "shouldColorNavigationBar".
 */
internal fun androidx.fragment.app.Fragment.setShouldColorNavigationBar(value: Boolean) {
    arguments = (arguments ?: android.os.Bundle()).apply { putBoolean("shouldColorNavigationBar", value) }
}
