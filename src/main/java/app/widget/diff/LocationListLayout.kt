/*
 * Configures the generic list fragment for locations. It takes colours, text styles, the
 * separator, the empty page and the filtering bar from the location list's theme scopes, and links
 * a LocationListViewModel to a LocationListAdapter. initViews creates the adapter, and each
 * favourite tap goes to the view model's switchFavorite. The view model is created on first use
 * through viewModels, with a factory given the starting filter mode and the filtering modes.
 */
package app.widget.diff

import app.serialization.decodeLayoutData
import app.screen.arguments.ScreenArguments
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.favorites.localize
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarColors
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarStyle
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import container.Container as DefaultContainer
import app.content2.ArgsViewModelFactory
import app.content2.ColorDivider
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.lists.BaseListFragment
import app.lists.EmptyPageColors
import app.lists.EmptyPageTextStyles
import parameters.ArgsHolder
import resolution.Resolution.unwrap as requireInstance
import app.modules.core.ScreenEvent
import app.serialization.JsonEncodable
import app.locationlist.LocationListItem
import com.allevan.maps.locationlist.LocationListLayoutData
import com.allevan.maps.locationlist.LocationListViewModel
import com.allevan.maps.locationlist.LocationListTextStyles as TextStyles
import com.allevan.maps.locationlist.LocationListColors as AppTheme
import app.lorroren.di.ColorResolver
import app.compose.indicator.DisposableCellViewHolder

/**
 * The location list screen (Maps.LocationsList version 1): the maps content's locations, narrowed by the
 * screen's tag filters and, in My Favorites, to the MyLocations favourites.
 */
class LocationListLayout : BaseListFragment<LocationListLayoutData> {
    constructor(data: LocationListLayoutData) : super(data)

    /**
     * Passes null layout data to the base class. Prefer the constructor that supplies it.
     */
    @Deprecated("Use the constructor taking layout data")
    constructor() : super(null)

    companion object {
        // The separator colour is read from the "separator" key under the location list colours,
        // with AppTheme.defaultSeparator used when the theme has none.
        private fun createSeparatorDecoration(): ColorDivider = ColorDivider(
            ColorResolver.resolveColor(
                AppDependencies.instance(),
                AppTheme.colors.keyPath("separator"),
                AppTheme.defaultSeparator
            ),
            false,
            16
        )
    }

    override fun getColors(): BackgroundColorScope = AppTheme.colors

    /**
     * by lazy builds the divider on its first read, once per fragment instance, rather than when
     * the fragment is constructed.
     */
    override val itemDecorationConfig: ColorDivider by lazy { createSeparatorDecoration() }

    /**
     * Falls back to an empty title when the localizer has no "maps.locations.title" entry.
     */
    override val defaultTitle: String
        get() = localizer.localize("maps.locations.title") ?: ""

    override val emptyPageColors: EmptyPageColors
        get() = AppTheme.colors.emptyPage

    override val emptyPageTextStyles: EmptyPageTextStyles
        get() = TextStyles.styles.emptyPage

    override val filteringBarColors: FilteringBarColors
        get() = AppTheme.colors.filteringBar

    override val filteringBarStyle: FilteringBarStyle
        get() = TextStyles.styles.filteringBar

    /**
     * Assigned in initViews. Reading the adapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: LocationListAdapter

    /**
     * Returns the same adapter instance that initViews created; the base class reaches it only
     * through this getter.
     */
    override val adapter: ListAdapter<*, DisposableCellViewHolder>
        get() = listAdapter

    /**
     * Builds new arguments on each read, from the data's screen name, the fixed screen id
     * "locations_list" and no extra parameters.
     */
    override val screenAnalytics: ScreenArguments
        get() = ScreenArguments(
            ScreenEvent(data.screenNameData, "locations_list"),
            emptyMap()
        )

    /**
     * Builds a new wrapper on each read, around the same theme colours.
     */
    override val colorPalette: TopBarColorScope
        get() = TopBarColorScope(AppTheme.colors)

    override val textStyles: TopBarSubsystem
        get() = TopBarSubsystem(TextStyles.styles)

    // Built by the container with the starting mode (favourites only or not) and the filters of each mode.
    private val locationViewModel: LocationListViewModel by viewModels {
        // Only onlyFavorites == true starts in MY_FAVORITES. A false value, a null value or a null
        // config starts in DEFAULT.
        val startMode = if (data.config?.onlyFavorites == true) FilteringHandler.Mode.MY_FAVORITES else FilteringHandler.Mode.DEFAULT
        // The factory lambda runs only when locationViewModel is first read, so data and
        // filteringModes must be available by then.
        ArgsViewModelFactory(startMode, filteringModes) as ViewModelProvider.Factory
    }

    /**
     * A failed decode is logged and then rethrown, so malformed data still fails the caller.
     */
    override fun createData(encodedData: String): LocationListLayoutData = decodeLayoutData(LocationListLayoutData.serializer(), encodedData)

    /**
     * The base class's first read here is what creates the view model.
     */
    override val viewModel: ListViewModel<LocationListItem>
        get() = locationViewModel

    override fun initViews() {
        // The favourites-editing labels are localized once, here. A null favouritesEditing gives
        // the adapter null, which keeps every favourite button hidden.
        listAdapter = LocationListAdapter(
            this,
            data.screenNameData,
            data.favoritesEditing?.localize(localizer),
        ) { location -> locationViewModel.switchFavorite(location) }
    }

    /**
     * Throws NullPointerException when the layout data has no redirection hash.
     */
    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash!!

    /**
     * Read on each call from the location list colours.
     */
    override val backgroundColor: Int
        get() = AppTheme.colors.backgroundColor
}
