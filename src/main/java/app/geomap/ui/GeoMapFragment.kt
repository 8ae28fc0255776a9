/*
 * Shows a Google map of the features in GeoMapLayoutData, with text-label markers for pins, a
 * location-detail bottom sheet and a move to the device location. Services are resolved lazily
 * from AppDependencies, and the view model factory is seeded with filtering arguments built from
 * the layout data. onCreate moves restored state into the view model. onViewCreated sets up the
 * MapView and the sheet, then starts four collection jobs on the view lifecycle. Every lifecycle
 * callback is forwarded to mapView, as MapView requires. Pins are drawn in two steps: loadPinStyle
 * fetches the icon, then addPinToMap renders the title bitmap and hands it to
 * AddLabelToMapCoroutine on the main thread.
 */
package app.geomap.ui

import app.navigation.RouteNavigator as AlertPresenter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lorroren.di.ColorResolver.resolveColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.clicks.NavigationButtonsBinder as ButtonsTopBarHelper
import app.clicks.ViewBinder as TopBarHelper
import com.allevan.lorroren.color.BackgroundColorScope as ColorProvider
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.TopBarColorScope as NavigationColors
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import databinding.GeoMapFragmentBinding
import geomapviewmodel.GeoMapViewModel
import images.ImageService as ImageLoader
import dependencies.AppDependencies
import parameters.ArgsHolder as InjectionParameters
import resolution.Resolution as Instances
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import localization.Localization as Localizer
import app.localization.text.localized
import mapcolors.MapColors
import layout.RedirectionHashProvider
import app.serialization.JsonEncodable as EncodableData
import app.modules.core.ScreenEvent as Screen
import analytics.AnalyticsTracker
import app.screen.arguments.ScreenArguments as ScreenViewEvent
import units.dpToPx
import app.content2.viewBinding

/**
 * Every read of data below casts it to GeoMapLayoutData, so the base class must hold a non-null
 * value of that type before onCreate, viewModel or locationsProvider first touch it.
 */
class GeoMapFragment : BaseGeoMapFragment<GeoMapLayoutData>, RedirectionHashProvider {

  constructor( data: GeoMapLayoutData ) : super( data )

  /**
   * Gives the base class no layout data; createData below is the only place in this class that
   * builds one, decoding it from a string.
   */
  @Deprecated( "Use the constructor that takes the layout data" )
  constructor() : super( null )

  /**
   * AppDependencies.instance() is called when the fragment is constructed, but resolve and the
   * cast run only on first access of the property.
   */
  private val bindingsService: ImageLoader by AppDependencies.instance().let { container ->
    lazy { Instances.unwrap( container.resolve( ImageLoader::class, Unit, InjectionParameters() ) ) as ImageLoader }
  }
  private val navigator: AlertPresenter by AppDependencies.instance().let { container ->
    lazy { Instances.unwrap( container.resolve( AlertPresenter::class, Unit, InjectionParameters() ) ) as AlertPresenter }
  }
  val localization: Localizer by AppDependencies.instance().let { container ->
    lazy { Instances.unwrap( container.resolve( Localizer::class, Unit, InjectionParameters() ) ) as Localizer }
  }
  private val analyticsTracker: AnalyticsTracker by AppDependencies.instance().let { container ->
    lazy { Instances.unwrap( container.resolve( AnalyticsTracker::class, Unit, InjectionParameters() ) ) as AnalyticsTracker }
  }

  /**
   * The factory lambda runs when viewModel is first read, so getFilterInfo reads data at that
   * moment; its two values, mode then map, are spread into InjectionParameters in that order.
   */
  val viewModel: GeoMapViewModel by viewModels {
    val arguments = getFilterInfo( this ).toTypedArray()
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create( modelClass: Class<T> ): T = Instances.unwrap(
        AppDependencies.instance().resolve( ViewModel::class, modelClass, InjectionParameters( *arguments ) )
      ) as T
    }
  }

  /**
   * Coordinates of every Point feature, computed once; moveCameraToLocation uses them to keep
   * visible pins in frame.
   */
  private val locationsProvider: List<LatLng> by lazy { collectLocations( this ) }

  /**
   * Set in onViewCreated; onStart, onResume, onPause, onStop and onLowMemory all call into it, so
   * they rely on the view having been created.
   */
  lateinit var mapView: MapView

  val binding: GeoMapFragmentBinding by viewBinding( GeoMapFragmentBinding::inflate )

  override val binding2 get() = binding

  /**
   * isMapReady reports whether this has been set; addPinToMap draws nothing until it is.
   */
  lateinit var googleMap: GoogleMap

  /**
   * Padding handed to boundsToZoom when fitting bounds; both start at zero.
   */
  private var paddingLeft: Float = 0.0f

  private var paddingTop: Float = 0.0f

  /**
   * A malformed string is logged and the SerializationException is rethrown, so the failure
   * reaches the caller rather than yielding empty data.
   */
  override fun createData( encodedData: String ): GeoMapLayoutData {
    val json = Instances.unwrap( AppDependencies.instance().resolve( Json::class, Unit, InjectionParameters() ) ) as Json
    return try {
      json.decodeFromString( GeoMapLayoutData.serializer(), encodedData )
    } catch ( exception: SerializationException ) {
      AppDependencies.instance().logger.error(
        "String decoding of ${EncodableData.Companion.javaClass} went wrong: ${exception.message}"
      )
      throw exception
    }
  }

  public override fun onCreate( savedInstanceState: Bundle? ) {
    super.onCreate( savedInstanceState )

    viewModel.apply {
      val data = this@GeoMapFragment.data as GeoMapLayoutData
      // On first creation savedInstanceState is null, so this becomes false and the saved map
      // state and selected id become null.
      preselectedFeatureShown = savedInstanceState?.getBoolean( PRESELECTED_FEATURE_SHOWN_KEY ) ?: false
      savedMapViewState = savedInstanceState?.getBundle( SAVED_MAPVIEW_STATE_KEY )
      // The decoded filtering state is not applied here
      val savedFilteringInfo = savedInstanceState?.getString( SAVED_FILTERING_KEY )?.let { encoded ->
        val json = Instances.unwrap( AppDependencies.instance().resolve( Json::class, Unit, InjectionParameters() ) ) as Json
        // A corrupt saved string makes onCreate throw after logging.
        try {
          json.decodeFromString( FilteringInfo.serializer().nullable, encoded )
        } catch ( exception: SerializationException ) {
          AppDependencies.instance().logger.error(
            "String decoding of ${EncodableData.Companion.javaClass} went wrong: ${exception.message}"
          )
          throw exception
        }
      }
      selectedLocationId = savedInstanceState?.getString( SELECTED_LOCATION_ID_KEY )
      // Hands the layout data to the view model after the restored values are in place.
      layoutData = data
    }

  }

  @SuppressLint("MissingPermission")
  override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
    super.onViewCreated( view, savedInstanceState )

    mapView = binding.mapview

    viewModel.apply {
      // savedMapViewState comes from onStop or from a restored bundle; null starts the map fresh.
      mapView.onCreate( savedMapViewState )
    }

    binding.bottomSheetLocationDetail.run {
      val sheetColors = MapColors.bottomSheet
      bottomSheet.backgroundTintList = ColorStateList.valueOf( sheetColors.backgroundColor )
      val catalog = sheetColors
      // The swipe indicator colour is resolved by key path from the sheet colours, with the
      // default primary background as fallback.
      swipeIndicator.setColorFilter(
        resolveColor( AppDependencies.instance(), catalog.keyPath( "swipeIndicator" ), ColorScope.defaultColors.background.primary )
      )
    }

    bottomSheetBehavior = BottomSheetBehavior.from<View>( binding.bottomSheetLocationDetail.bottomSheet ).apply {
      // Must be hideable, or the hidden state set below would not take.
      isHideable = true
    }
    // Uses the whole screen height, not the fragment's: a 2400 px screen gives a 600 px peek.
    bottomSheetBehavior?.setPeekHeight( ( Resources.getSystem().displayMetrics.heightPixels * BOTTOM_SHEET_PEEK_RATIO ).toInt() )
    // With fit-to-contents off, the sheet gets a half-expanded stop at 65% of its parent's height.
    bottomSheetBehavior?.isFitToContents = false
    bottomSheetBehavior?.halfExpandedRatio = BOTTOM_SHEET_HALF_EXPANDED_RATIO
    bottomSheetBehavior?.addBottomSheetCallback( bottomSheetCallback )
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

    // The four jobs run concurrently on the main thread and are cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch( Dispatchers.Main ) { FeaturesCollectionJob( this@GeoMapFragment ).run() }

    viewLifecycleOwner.lifecycleScope.launch( Dispatchers.Main ) { SelectionCollectionJob( this@GeoMapFragment ).run() }

    viewLifecycleOwner.lifecycleScope.launch( Dispatchers.Main ) { LocationButtonJob( this@GeoMapFragment ).run() }

    viewLifecycleOwner.lifecycleScope.launch( Dispatchers.Main ) { FilteringCollectionJob( this@GeoMapFragment ).run() }
  }

  suspend fun moveCameraToLocation() {
    val view = mapView
    // Suspends until the map is handed over; this local shadows the googleMap field.
    val googleMap: GoogleMap = suspendCoroutine { continuation ->
      view.getMapAsync { map -> continuation.resume( map ) }
    }

    // Without permission or a last known location the camera stays put, with no message.
    if ( !viewModel.locationPermission.isGranted() ) return

    val location: Location? = viewModel.locationProvider.lastLocation()
    val locationFromLocationService = location?.let { LatLng( it.latitude, it.longitude ) } ?: return

    // When no bounds are configured the safe call yields null, which is not false, so only an
    // existing area that excludes the user raises the alert.
    if ( ( data as GeoMapLayoutData ).camera.bounds?.contains( locationFromLocationService ) == false ) {
      navigator.showAlert(
        localization.localized( "maps.geoMap.out_of_bounds.title" ),
        localization.localized( "maps.geoMap.out_of_bounds.message" ),
      )
      return
    }

    val visibleBounds = googleMap.projection.visibleRegion.latLngBounds
    // Nothing to do when the user is already on screen.
    if ( visibleBounds.contains( locationFromLocationService ) ) return

    // The new bounds span the on-screen pins, or the screen centre when none are visible, plus the
    // user's position.
    val newMapBounds = LatLngBounds.Builder().apply {
      // Include the pins of the visible region, or its center when none is there
      val pinsInVisibleRegion = locationsProvider
        .filter { latLng -> visibleBounds.contains( latLng ) }
        .takeIf { it.isNotEmpty() }

      if ( pinsInVisibleRegion != null )
        pinsInVisibleRegion.forEach { include( it ) }
      else
        include( visibleBounds.center )

      include( locationFromLocationService )
    }.build()

    val bearing = googleMap.cameraPosition.bearing

    // Scales the fitted zoom down slightly so edge points are not clipped: zoom 15 becomes 14.7.
    val mapBoundsAdaptedZoomLevel = boundsToZoom( newMapBounds, paddingLeft, paddingTop, bearing ) * 0.98f // Adding small buffer

    val newMapBoundsCenter = newMapBounds.center

    // Keeps the current bearing but resets tilt to zero.
    googleMap.moveCamera(
      CameraUpdateFactory.newCameraPosition( CameraPosition( newMapBoundsCenter, mapBoundsAdaptedZoomLevel, 0.0f, bearing ) )
    )
  }

  fun unselectPins() {
    viewModel.apply {
      val pin = pins.selected.value
      // Selection and saved id are cleared before redrawing, so addPinToMap sees the pin as
      // unselected and renders the shorter label.
      with( pins.selected ) {
        value = null
      }
      selectedLocationId = null
      pin?.let { feature ->
        viewLifecycleOwner.lifecycleScope.launch( Dispatchers.IO ) {
          loadPinStyle( feature )
          addPinToMap( feature )
        }
      }
    }
  }

  /** Hides the location detail sheet and takes its padding off the map. */
  fun hideBottomSheet() {
    LayoutRefreshRunnable( this, false ).run()
  }

  /** Whether the map has been handed over (never under a test runner without Play services). */
  fun isMapReady(): Boolean = this::googleMap.isInitialized

  /**
   * Selection is set first so addPinToMap draws this pin with the selected, taller label.
   */
  suspend fun selectFeature( feature: MapData.Feature ) {
    viewModel.pins.selected.value = feature
    loadPinStyle( feature )
    addPinToMap( feature )
  }

  override fun onStart() {
    super.onStart()
    mapView.onStart()
  }

  override fun onResume() {
    super.onResume()
    mapView.onResume()

    viewModel.apply {
      if ( locationPermission.isGranted() ) {
        // Location updates restart on each resume, but only while permission is granted.
        viewLifecycleOwner.lifecycleScope.launch { ResumeLocationJob( this@GeoMapFragment ).run() }
      }
    }

    // A screen view is tracked on every resume, named from the layout data's analytics screen
    // name.
    lifecycleScope.launch {
      analyticsTracker.track(
        ScreenViewEvent( Screen( ( data as GeoMapLayoutData ).analytics.screenName, "geo_map" ), emptyMap() )
      )
    }
  }

  override fun onPause() {
    super.onPause()
    mapView.onPause()
    viewModel.apply {
      // Location updates are paused after the view model's pauseDelay rather than at once.
      locationProvider.pauseUpdates( pauseDelay.toLong() )
    }
  }

  override fun onStop() {
    super.onStop()
    mapView.onStop()

    // The map state is kept in the view model, so both the next mapView.onCreate and
    // onSaveInstanceState read the latest copy.
    val mapViewSaveState = Bundle()

    mapView.onSaveInstanceState( mapViewSaveState )

    viewModel.apply {
      savedMapViewState = mapViewSaveState
    }
  }

  override fun onDestroyView() {
    // The map is destroyed before the base class tears the view down.
    mapView.onDestroy()
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the view model's marker and icon collections once the fragment itself is gone.
    with( viewModel.pins ) {
      markers.clear()
      icons.clear()
    }
  }

  override fun onSaveInstanceState( outState: Bundle ): Unit = with( viewModel ) {
    // Only the selected feature's id is saved, not the feature.
    val currentlySelectedLocationId = pins.selected.value?.properties?.id

    outState.apply {
      putString( SELECTED_LOCATION_ID_KEY, currentlySelectedLocationId )
      putBoolean( PRESELECTED_FEATURE_SHOWN_KEY, preselectedFeatureShown )
      putBundle( SAVED_MAPVIEW_STATE_KEY, savedMapViewState )
      // Filtering is saved as JSON with the default Json instance, or as null when the handler has
      // none.
      putString( SAVED_FILTERING_KEY, filteringHandler.getFilteringInfo()?.let { Json.encodeToString( FilteringInfo.serializer(), it ) } )
    }

    super.onSaveInstanceState( outState )
  }

  override fun onLowMemory() {
    super.onLowMemory()
    mapView.onLowMemory()

  }

  override val redirectionHash: RedirectionHash
    get() = ( data as GeoMapLayoutData ).redirectionHash

  override fun getColors(): ColorProvider = MapColors.main

  override fun getTopBarHelper(): TopBarHelper = ButtonsTopBarHelper(
      this,
      binding.navigateBackButton,
      binding.navigateCloseButton,
      NavigationColors( MapColors.main ),
    )

  /**
   * Loads the pin's style using its [MapData.Style] icon
   */
  suspend fun loadPinStyle( feature: MapData.Feature ) {
    val style = feature.properties.style
    // A missing style passes a null icon; each emitted image goes to PinIconCollector for this
    // feature.
    bindingsService.loadImage( style?.icon, true, true, null ).collect( PinIconCollector( this, feature ) )
  }

  suspend fun addPinToMap( feature: MapData.Feature ) {
    // Pins are drawn once the map is handed over (FeaturesCollectionJob draws them all then).
    if ( !isMapReady() ) return
    // The block yields null when the title cannot be localized, and the method then returns
    // without a marker.
    val textPin = with( viewModel ) {
      val title = localizer.localize( feature.properties.title ) ?: return@with null
      val isSelectedPin = feature == pins.selected.value

      val antialiasedPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = dpToPx( ASCENT_SIZE ).toFloat()
        typeface = PinTextStyle.typeface
        color = Color.BLACK
      }

      val antialiasedPaintWithOutline = Paint().apply {
        isAntiAlias = true
        textSize = dpToPx( ASCENT_SIZE ).toFloat()
        typeface = PinTextStyle.typeface
        style = Paint.Style.STROKE
        strokeWidth = 8.0f
        color = Color.WHITE
      }

      val ascent = -antialiasedPaintWithOutline.ascent()

      // Width is stroke width plus text width, rounded: stroke 8 and text 100.2 give 108.7, so 108
      // px.
      val width = ( antialiasedPaintWithOutline.strokeWidth + antialiasedPaintWithOutline.measureText( title ) + 0.5f ).toInt()

      val descent = antialiasedPaintWithOutline.descent()

      val height = ( antialiasedPaintWithOutline.strokeWidth + ( descent + ascent ) + 0.5f ).toInt()

      // Selected pins leave twice the room below the text
      val heightMultiplierWithSelectedPin = if ( isSelectedPin ) 2 else 1
      // Integer maths: a pinHeight of 40 gives 20 px unselected and 40 px selected.
      val amountOfVerticalUndershoot = PinTextStyle.pinHeight * heightMultiplierWithSelectedPin / 2

      // The bitmap is taller than the text by the undershoot, leaving transparent room above it.
      val textWithOutlineBitmap = Bitmap.createBitmap( width, height + amountOfVerticalUndershoot, Bitmap.Config.ARGB_8888 )

      val textWithOutlineCanvas = Canvas( textWithOutlineBitmap )

      // The baseline is pushed down by the undershoot, so the text sits at the bottom of the
      // bitmap.
      val textYDelta = ascent + amountOfVerticalUndershoot

      // Outline first, fill on top, giving black text with a white halo.
      textWithOutlineCanvas.drawText( title, 0.0f, textYDelta, antialiasedPaintWithOutline )

      textWithOutlineCanvas.drawText( title, 0.0f, textYDelta, antialiasedPaint )

      MapOverlay.LabelOverlay( feature, textWithOutlineBitmap, amountOfVerticalUndershoot )
    } ?: return

    // Anchoring the top-centre to the position puts the label's text undershoot pixels below the
    // point.
    val options = MarkerOptions()
      .icon( textPin.icon )
      .position( textPin.location )
      .anchor( 0.5f, 0.0f )
      .title( localization.localize( textPin.feature.properties.title ) )

    // The marker is added on the main thread, which GoogleMap requires.
    withContext( Dispatchers.Main ) { AddLabelToMapCoroutine( this@GeoMapFragment, textPin, feature, options ).run() }
  }

  private companion object {
    private val SAVED_FILTERING_KEY: String
      get() = "SAVED_FILTERING_KEY"

    private const val SELECTED_LOCATION_ID_KEY = "SELECTED_LOCATION_ID_KEY"

    private const val PRESELECTED_FEATURE_SHOWN_KEY = "PRESELECTED_FEATURE_SHOWN_KEY"

    private const val SAVED_MAPVIEW_STATE_KEY = "savedMapviewStateKey"

    private const val BOTTOM_SHEET_PEEK_RATIO = 0.25

    private const val BOTTOM_SHEET_HALF_EXPANDED_RATIO = 0.65f

    private const val ASCENT_SIZE = 16

    /**
     * With filtering info this returns [DEFAULT, {DEFAULT: info}], otherwise [DEFAULT, {}].
     */
    private fun getFilterInfo( fragment: GeoMapFragment ): List<Any?> {
      val defaultMode = FilteringHandler.Mode.DEFAULT

      return if ( ( fragment.data as GeoMapLayoutData ).filteringInfo != null ) {
        listOf( defaultMode, mapOf( defaultMode to ( fragment.data as GeoMapLayoutData ).filteringInfo ) )
      } else listOf( defaultMode, emptyMap<FilteringHandler.Mode, FilteringInfo?>() )
    }

    private fun collectLocations( fragment: GeoMapFragment ): ArrayList<LatLng> {
      val features = ( fragment.data as GeoMapLayoutData ).mapData.features
      // Non-point geometries are skipped, as is any point() result that is null.
      return features.mapNotNullTo( ArrayList() ) { feature ->
        if ( feature.geometry.type == MapData.GeometryType.Point ) feature.geometry.point() else null
      }
    }

  }

}
