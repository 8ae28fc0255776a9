/*
 * A list fragment that shows activities from ActivitiesListLayoutData, which it can decode from a
 * JSON string with the container's Json instance. The view model is created lazily in the
 * fragment's own ViewModelStore, using a factory built from the screen's filter-mode arguments.
 * initViews builds the adapter from the layout data, the view model's favorites flow and a shared
 * divider, so it must run before the adapter property is read. Colors, text styles, the empty page
 * and the filtering bar all come from the list scopes of ActivitiesColors and
 * ActivitiesTextStyles.
 */
package activities

import app.modules.core.ScreenEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ListAdapter
import app.compose.indicator.DisposableCellViewHolder
import com.allevan.event.activity.ActivitiesListLayoutData
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.favorites.localize
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarColors
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarStyle as FilteringBarTextStyles
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.lists.BaseListFragment
import app.lists.EmptyPageColors
import app.lists.EmptyPageTextStyles
import app.localization.text.localized as tr
import parameters.ArgsHolder
import resolution.Resolution.unwrap as requireInstance
import app.lorroren.di.ColorResolver
import app.screen.arguments.ScreenArguments
import theme.ActivitiesColors
import typography.ActivitiesTextStyles
import app.content2.ArgsViewModelFactory
import app.content2.ColorDivider
import app.activity2.ActivitiesListViewModel

class ActivitiesListScreen : BaseListFragment<ActivitiesListLayoutData> {

    constructor(data: ActivitiesListLayoutData) : super(data)

    @Deprecated("")
    constructor() : super(null)

    override val defaultTitle: String = localizer.tr("event.activities.title")

    private lateinit var listAdapter: ActivitiesAdapter

    /**
     * Builds the ViewModelLazy by hand, so the view model is only created on first access and is
     * kept in this fragment's viewModelStore; when the owner has no default factory, the creation
     * extras fall back to CreationExtras.Empty.
     */
    private val listViewModel: ActivitiesListViewModel by run {
        val filterModeProvider = FilterModeProvider(this)
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            ActivitiesListViewModel::class,
            { owner.value.viewModelStore },
            {
                // The factory is resolved from the container with the screen's parameters
                val arguments = (filterModeProvider() as List<*>).toTypedArray()
                ArgsViewModelFactory(*arguments) as ViewModelProvider.Factory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    override val emptyPageColors: EmptyPageColors
        get() = ActivitiesColors.list.emptyPage
    override val emptyPageTextStyles: EmptyPageTextStyles
        get() = ActivitiesTextStyles.list.emptyPage

    override val filteringBarColors: FilteringBarColors
        get() = ActivitiesColors.list.filteringBar
    override val filteringBarStyle: FilteringBarTextStyles
        get() = ActivitiesTextStyles.list.filteringBar

    /**
     * Reading this property is enough to trigger creation of listViewModel.
     */
    override val viewModel: ListViewModel<ActivitiesListItem>
        get() = listViewModel

    /**
     * listAdapter is lateinit, so reading this before initViews throws
     * UninitializedPropertyAccessException.
     */
    override val adapter: ListAdapter<*, DisposableCellViewHolder>
        get() = listAdapter

    /**
     * Lazy, so the divider is built once and the same instance is reused by the adapter and the
     * list decoration.
     */
    override val itemDecorationConfig: ColorDivider by lazy {
        separatorStyle()
    }

    override fun initViews() {
        // Passing favoritesFlow forces the view model to be created here if it was not already;
        // favoritesEditing stays null when the layout data has none.
        listAdapter = ActivitiesAdapter(
            fragment = this,
            screenName = data.analytics.screenName,
            favoritesEditing = data.favoritesEditing?.let { it.localize(localizer) },
            divider = itemDecorationConfig,
            favorites = listViewModel.favoritesFlow,
            adapter = ActivityItemAction(this, 0)
        )
        // Goes through the adapter property, which now returns the newly assigned listAdapter.
        adapter.notifyDataSetChanged()
    }

    /**
     * Decoding failures are logged and then rethrown, so the caller still sees the
     * SerializationException.
     */
    override fun createData(encodedData: String): ActivitiesListLayoutData {
        // The container is asked for Json with no parameters, and the unwrapped result is cast, so
        // a missing or different binding fails here before decoding starts.
        val json = requireInstance(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        try {
            return json.decodeFromString(ActivitiesListLayoutData.serializer(), encodedData)
        } catch (exception: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    /**
     * Built on every access from the layout data's screen name and the fixed "activities_list"
     * name, with no extra parameters.
     */
    override val screenAnalytics: ScreenArguments
        get() = ScreenArguments(
            ScreenEvent(
                data.analytics.screenName,
                "activities_list"
            ),
            emptyMap()
        )

    override val colorPalette: TopBarColorScope get() = TopBarColorScope(ActivitiesColors.list)

    override val textStyles: TopBarSubsystem get() = TopBarSubsystem(ActivitiesTextStyles.list)

    override fun getColors(): BackgroundColorScope = ActivitiesColors.list

    override val backgroundColor: Int get() = ActivitiesColors.list.backgroundColor

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    private companion object {

        /**
         * Looks up the "separator" key within the list color scope and falls back to
         * ActivitiesColors.defaultSeparator when it does not resolve.
         */
        fun separatorStyle(): ColorDivider {
            val colorScope = ActivitiesColors.list
            val color = ColorResolver.resolveColor(
                AppDependencies.instance(),
                colorScope.keyPath("separator"),
                ActivitiesColors.defaultSeparator
            )
            return ColorDivider(color, false, 24)
        }
    }
}
