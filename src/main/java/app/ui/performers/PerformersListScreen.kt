/*
 * Fragment that shows the performers list from PerformersListLayoutData, filling the base list
 * fragment's hooks with theme colors, text styles, analytics and a redirection hash. Layout data
 * can also be rebuilt from a JSON string through createData. The view model is created lazily by a
 * factory that receives the layout data. initViews assigns the adapter, which also takes the view
 * model's favorites and the shared divider, so it must run before anything reads adapter.
 */
package app.ui.performers

import app.screen.arguments.ScreenArguments
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import com.allevan.event.performers.PerformersListLayoutData
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.favorites.localize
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
import com.allevan.event.performers.PerformersListTextStyles as TextStyles
import com.allevan.event.performers.PerformersListColors as AppTheme
import app.lorroren.di.ColorResolver
import app.clicks.TopBarBinder
import app.clicks.ViewBinder
import app.compose.indicator.DisposableCellViewHolder
import app.performers.viewmodel.PerformersListViewModel

class PerformersListScreen : BaseListFragment<PerformersListLayoutData> {
    constructor(data: PerformersListLayoutData) : super(data)

    @Deprecated("Use the constructor taking layout data")
    constructor() : super(null)

    companion object {
        const val DEFAULT_INDEX = 0

        // The separator color is looked up under the theme's "separator" key path, with
        // AppTheme.defaultSeparator passed as the default; false and 24 go to ColorDivider as they
        // are.
        private fun createSeparatorDecoration(): ColorDivider = ColorDivider(
            ColorResolver.resolveColor(
                AppDependencies.instance(),
                AppTheme.colors.keyPath("separator"),
                AppTheme.defaultSeparator
            ),
            false,
            24
        )
    }

    override fun getColors(): BackgroundColorScope = AppTheme.colors

    /**
     * Lazy, so the divider is built once on first use, and that same instance is handed to the
     * adapter in initViews.
     */
    override val itemDecorationConfig: ColorDivider by lazy { createSeparatorDecoration() }

    /**
     * Evaluated while the fragment is constructed, so localizer must already be usable then; the
     * !! throws if localize returns null for this key.
     */
    val title: String = localizer.localize("event.performers.title")!!

    override val defaultTitle: String
        get() = title

    /**
     * The toolbar text is the header text from the layout data when it is set, otherwise the
     * title, and whichever is chosen goes through localize.
     */
    override fun getTopBarHelper(): ViewBinder =
        TopBarBinder(
            this,
            binding2.baseListToolbar,
            colorPalette,
            textStyles,
            localizer.localize(data.header.text ?: title)
        )

    override val emptyPageColors: EmptyPageColors
        get() = AppTheme.colors.emptyPage

    override val emptyPageTextStyles: EmptyPageTextStyles
        get() = TextStyles.styles.emptyPage

    override val filteringBarColors: FilteringBarColors
        get() = AppTheme.colors.filteringBar

    override val filteringBarStyle: FilteringBarStyle
        get() = TextStyles.styles.filteringBar

    private lateinit var listAdapter: PerformersAdapter

    /**
     * Backed by the lateinit listAdapter, so reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    override val adapter: ListAdapter<*, DisposableCellViewHolder>
        get() = listAdapter

    /**
     * Builds a new analytics argument set on each read from the screen name and the fixed
     * "performers_list" value, with no extra parameters.
     */
    override val screenAnalytics: ScreenArguments
        get() = ScreenArguments(
            ScreenEvent(data.screenInfo.name, "performers_list"),
            emptyMap()
        )

    override val colorPalette: TopBarColorScope
        get() = TopBarColorScope(AppTheme.colors)

    override val textStyles: TopBarSubsystem
        get() = TopBarSubsystem(TextStyles.styles)

    // The factory is resolved from the dependency container with the layout data as parameter
    private val performersViewModel: PerformersListViewModel by viewModels {
        // The layout data is wrapped in an array and spread, so it becomes the factory's only
        // argument.
        val parameters = listOf(data).toTypedArray()
        ArgsViewModelFactory(*parameters) as ViewModelProvider.Factory
    }

    override fun createData(encodedData: String): PerformersListLayoutData {
        // The Json instance is resolved from the app container with Unit and an empty ArgsHolder,
        // then unwrapped and cast.
        val json = requireInstance(
            (AppDependencies.instance() as DefaultContainer).resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        // A decoding failure is logged and then rethrown, so the caller still gets the
        // SerializationException.
        val layoutData = try {
            json.decodeFromString(PerformersListLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as DefaultContainer).logger.error(
                "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return layoutData
    }

    override val viewModel: ListViewModel<ListItem>
        get() = performersViewModel

    /**
     * Must run before the adapter is read. Favorites editing is enabled only when the layout data
     * configures it. A row tap opens the performer's detail route (SwitchAction kind 0).
     */
    override fun initViews() {
        // Favorites editing settings are localized before being passed in, and the adapter reuses
        // the lazily built divider.
        listAdapter = PerformersAdapter(
            this,
            data.screenInfo.name,
            data.performersSource,
            data.favoritesEditing?.localize(localizer),
            itemDecorationConfig,
            performersViewModel.favorites,
            SwitchAction(this, 0)
        )
        // Makes the freshly created adapter rebind all of its rows.
        adapter.notifyDataSetChanged()
    }

    /**
     * The !! throws if the layout data has no redirection hash.
     */
    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash!!

    override val backgroundColor: Int
        get() = AppTheme.colors.backgroundColor
}
