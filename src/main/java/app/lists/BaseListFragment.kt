/*
 * A shared base for list screens that builds the toolbar, recycler view, empty page and filtering
 * bar from the screen description in data, while subclasses supply colors, styles, the adapter and
 * the view model. On creation it decodes any filtering state saved in the bundle; on view creation
 * it adds the optional search button, calls initViews, then collects the view model's items to
 * feed the adapter and refresh the empty page and filtering bar. A second collector scrolls back
 * to the top on each filtering change, and onSaveInstanceState writes the current mode and
 * filtering info under the key that onCreate reads.
 */
package app.lists

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import app.compose.indicator.DisposableCellViewHolder as ItemViewHolder
import app.clicks.TopBarBinder
import app.clicks.ViewBinder
import app.content2.ColorDivider
import app.content2.ColorDividerItemDecoration
import app.content2.loadImageWithDefaults as loadImage
import dependencies.AppDependencies.instance as diContainer
import dependencies.inject
import app.fragment.DataFragment
import app.fragment.launchRepeatingJob as launchRepeatingCoroutines
import app.screens.ListScreenInfo
import layout.RedirectionHashProvider
import app.navigation.RouteNavigator
import localization.Localization
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import app.serialization.putEncodable
import recipe.TrackingSession
import app.textstyle.applyTextStyle
import app.content2.viewBinding
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.databinding.BaseListFragmentBinding
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarColors
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarItem
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarStyle
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.pax.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * @param T  The item description of the list to take in input of this fragment
 */
abstract class BaseListFragment<T : ListScreenInfo<T>>(screenInfo: T?) :
    DataFragment<T>(screenInfo),
    RedirectionHashProvider {

    val localizer: Localization by lazy { diContainer().inject<Localization>() }
    val routeNavigator: Lazy<RouteNavigator> = lazy { diContainer().inject<RouteNavigator>() }
    /**
     * Delegates to the routeNavigator Lazy, so the navigator is injected only on first use and
     * both names share that one Lazy.
     */
    private val repository: RouteNavigator by routeNavigator

    /**
     * Final, so every subclass shares this one inflated layout with its toolbar, recycler view,
     * empty view and filtering bar.
     */
    final override val binding2: BaseListFragmentBinding by viewBinding(BaseListFragmentBinding::inflate)

    @get:ColorInt
    abstract override val backgroundColor: Int
    abstract val itemDecorationConfig: ColorDivider
    abstract val emptyPageColors: EmptyPageColors
    abstract val emptyPageTextStyles: EmptyPageTextStyles
    abstract val defaultTitle: String

    abstract val filteringBarColors: FilteringBarColors
    abstract val filteringBarStyle: FilteringBarStyle

    /**
     * Built anew on each read: a fresh map holding DEFAULT and then MY_FAVORITES in insertion
     * order, where the favorites value is null when data has no favoriteConfig.
     */
    val filteringModes: LinkedHashMap<FilteringHandler.Mode, Any?>
        get() = LinkedHashMap<FilteringHandler.Mode, Any?>().apply {
            put(FilteringHandler.Mode.DEFAULT, data.filteringInfo)
            put(FilteringHandler.Mode.MY_FAVORITES, data.favoriteConfig?.filteringInfo)
        }

    abstract val adapter: ListAdapter<*, ItemViewHolder>
    abstract val screenAnalytics: ScreenArguments
    abstract val viewModel: ListViewModel<*>
    abstract val colorPalette: TopBarColorScope
    abstract val textStyles: TopBarSubsystem

    private companion object {
        /**
         * The same key is written in onSaveInstanceState and read back in onCreate.
         */
        const val SAVED_FILTERING_KEY = "SAVED_FILTERING_KEY"
    }

    /**
     * Set only in onCreate from the saved bundle, so it stays null on a fresh start; onViewCreated
     * copies its mode into the view model's filtering handler.
     */
    var savedFiltering: ListViewModel.SavedFiltering? = null
        private set

    abstract fun initViews()


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle holds a JSON string decoded with the nullable serializer, so an encoded null
        // yields a null filtering; a SerializationException is logged and rethrown, so a malformed
        // saved string fails creation.
        savedFiltering = savedInstanceState?.getString(SAVED_FILTERING_KEY)?.let { filtering ->
            try {
                diContainer().inject<Json>().decodeFromString(ListViewModel.SavedFiltering.serializer().nullable, filtering)
            } catch (e: SerializationException) {
                diContainer().logger.error(
                    "String decoding of ${JsonEncodable.Companion::class.java} went wrong: ${e.message}"
                )
                throw e
            }
        }
    }

    /**
     * The non-null assertion means a screen description without a redirection hash throws on read.
     */
    override open val redirectionHash: RedirectionHash
        get() = data.redirectionHash!!

    final override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, not once per creation, so coming back to the screen is
        // tracked again.
        TrackingSession.track(diContainer(), screenAnalytics)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Captures the handler's current mode and filtering info, not savedFiltering, so changes
        // made since creation are kept.
        putEncodable(
            outState, SAVED_FILTERING_KEY, ListViewModel.SavedFiltering(
                viewModel.filteringHandler.mode,
                viewModel.filteringHandler.getFilteringInfo()
            )
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search button exists only when data has a search entry; tapping it navigates to that
        // entry's route link, passing this fragment.
        data.search?.let { search ->
            val searchIcon = requireContext().getDrawable(R.drawable.ic_search)
            binding2.baseListToolbar.addButton(
                text = null,
                icon = searchIcon,
                iconTint = 0,
                position = KibaToolbar.Position.RIGHT,
                contentDescription = localizer.localize("common.search"),
            ) {
                repository.navigateToWithParams(
                    search.onTapRouteLink,
                    this
                )
            }
        }

        // Subclass setup runs after the search button is added and before the background, recycler
        // view and collectors are set.
        initViews()

        binding2.root.setBackgroundColor(backgroundColor)

        binding2.baseListRecyclerView.run {
            adapter = this@BaseListFragment.adapter
            // A null animator turns off change and move animations when new lists are submitted.
            itemAnimator = null
            addItemDecoration(ColorDividerItemDecoration(itemDecorationConfig))
        }

        viewLifecycleOwner.launchRepeatingCoroutines {
            // collectLatest drops the handling of an older list as soon as a newer one arrives.
            viewModel.getItems(data.widgetCellLayouts).flowOn(Dispatchers.IO).collectLatest { list ->
                @Suppress("UNCHECKED_CAST")
                (adapter as ListAdapter<Any?, ItemViewHolder>).submitList(list)
                // The empty page is chosen only for an empty list in MY_FAVORITES mode; an empty
                // list in DEFAULT mode keeps the recycler view visible.
                val showEmpty = viewModel.run {
                    list.isEmpty() && filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES
                }

                // Visibility is toggled only when favoriteConfig has an emptyPage, otherwise both
                // views keep their inflated visibility; image and texts are reloaded on every
                // emission.
                data.favoriteConfig?.emptyPage?.let { emptyPage ->
                    binding2.apply {
                        baseListEmptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
                        baseListRecyclerView.visibility = if (showEmpty) View.GONE else View.VISIBLE

                        baseListEmptyViewImage.loadImage(emptyPage.image, viewLifecycleOwner.lifecycleScope)
                        baseListEmptyViewTitle.apply {
                            text = localizer.localize(emptyPage.title)
                            setTextColor(emptyPageColors.title)
                            applyTextStyle(emptyPageTextStyles.title)
                        }
                        baseListEmptyViewSubtitle.apply {
                            text = localizer.localize(emptyPage.subtitle)
                            setTextColor(emptyPageColors.subtitle)
                            applyTextStyle(emptyPageTextStyles.subtitle)
                        }
                    }
                }


                // Borders, toolbar elevation, bar setup and the toggle are skipped once the bar
                // reports isInitialized, while the filter buttons below are refreshed on every
                // emission.
                binding2.baseListFilteringBar.let { filteringBar ->
                    if (!filteringBar.isInitialized) {
                        binding2.run {
                            baseListToolbar.elevation = 0f
                            baseListFilteringBarBorderTop.run {
                                visibility = View.VISIBLE
                                setBackgroundColor(filteringBarColors.borderColor)
                            }
                            baseListFilteringBarBorderBottom.run {
                                visibility = View.VISIBLE
                                setBackgroundColor(filteringBarColors.borderColor)
                            }
                        }

                        filteringBar.run {
                            visibility = View.VISIBLE
                            setup(
                                filteringBarColors, filteringBarStyle,
                                false, viewLifecycleOwner.lifecycleScope
                            )
                            data.favoriteConfig?.let { config ->
                                val isOnlyFavorites = config.onlyFavorites
                                val uiButton = config.filteringButton
                                // Without a toggle button the mode is forced from onlyFavorites;
                                // with one, the toggle starts on favorites when the handler is
                                // already in MY_FAVORITES or onlyFavorites is set, and taps go to
                                // FavoritesToggleListener.
                                if (uiButton == null) {
                                    viewModel.filteringHandler.mode = (
                                        if (isOnlyFavorites) {
                                            FilteringHandler.Mode.MY_FAVORITES
                                        } else {
                                            FilteringHandler.Mode.DEFAULT
                                        }
                                    )
                                } else {
                                    val firstButton = uiButton.defaultButton.let {
                                        FilteringBarItem.Toggle.Button(it.id, it.label, it.accessibilityLabel)
                                    }
                                    val secondButton = uiButton.favoritesButton.let {
                                        FilteringBarItem.Toggle.Button(it.id, it.label, it.accessibilityLabel)
                                    }
                                    setToggleButtons(
                                        firstButton, secondButton,
                                        FavoritesToggleListener(this@BaseListFragment),
                                        viewModel.filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES || isOnlyFavorites
                                    )
                                }
                            }
                        }
                    }
                    // A missing screen name gives an empty section name for the filter items.
                    val sectionName = data.screenNameAnalytics?.screenName.orEmpty()
                    filteringBar.setFilterButtons(
                        viewModel.filteringHandler.getFilterItems(
                            sectionName,
                            this@BaseListFragment
                        )
                    )
                }
            }
        }

        // When the list is filtered the list needs to scroll back to top
        viewLifecycleOwner.launchRepeatingCoroutines {
            // Any emission scrolls to position 0, whatever the emitted value.
            viewModel.filteringFlow.flowOn(Dispatchers.IO).collectLatest {
                binding2.baseListRecyclerView.scrollToPosition(0)
            }
        }

        // Restore the filtering mode saved in the instance state
        savedFiltering?.let {
            // A null savedFiltering leaves the handler's current mode untouched.
            viewModel.filteringHandler.mode = it.mode
        }
    }


    /**
     * The title falls back to defaultTitle when data has none and is localized in both cases.
     */
    override fun getTopBarHelper(): ViewBinder = TopBarBinder(
        layout = this,
        toolbar = binding2.baseListToolbar,
        topBarColor = colorPalette,
        topBarTextStyle = textStyles,
        title = localizer.localize(data.title ?: defaultTitle)
    )

}
