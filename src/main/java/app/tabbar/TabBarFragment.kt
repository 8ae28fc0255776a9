/*
 * Shows a bottom navigation bar built from the decoded TabBarLayoutData, and for each selected tab
 * either embeds the tab's feature fragment in a child container or hands its route to the
 * navigator. In onViewCreated, a visibility flow is built for every item and combined into a
 * TabBarStateFlow. Each emission rebuilds the menu, refills menuItemToTabItem, restores or picks
 * the selected item, and installs the item-selected listener. embedMenuItem is the common path for
 * a selection: it records selectedIndex, restyles the titles, stores the analytics parameter, then
 * reuses or replaces the child back stack, or routes. Redirection hashes collected from the tab
 * features let pushHash select the matching tab, and a global layout listener hides the bar while
 * the keyboard is shown.
 */
package app.tabbar

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.tabBarItem
import app.conditions.ConditionFilter
import dependencies.AppDependencies as Dependencies
import container.Container as DefaultDependencyContainer
import resolution.Resolution as Instances
import parameters.Parameters
import kotlinx.coroutines.flow.flowOf
import app.fragment.DataFragment
import app.fragment.tabFragmentTag
import app.fragment.transactions.commitFragment
import images.ImageService as IconLoader
import app.item.keys.EventParameter
import app.content2.ArgsViewModelFactory
import app.localization.text.localized
import app.navigation.RouteNavigator
import app.navigation.container.FragmentContainer
import layout.RedirectionHashHistory
import layout.RedirectionHashProvider
import app.tabbar.viewmodel.CombinedTabBarItemsFlow
import app.tabbar.viewmodel.TabBarItemVisibilityFlow
import app.tabbar.viewmodel.TabBarStateFlow
import app.tabbar.viewmodel.TabBarViewModel
import localization.Localization
import app.text.style.CustomTypefaceSpan
import ui.KeyboardVisibilityListener as KeyboardLayoutListener
import ui.TransferTables as KeyboardVisibilityListener
import app.content2.viewBinding
import com.google.android.material.navigation.NavigationBarView
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Colors
import com.allevan.lorroren.databinding.TabBarFragmentBinding
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.tabBar.TabBarData
import com.allevan.lorroren.tabBar.TabBarLayoutData
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import app.tabbar.TabBarTextStyles as TextStyleScope
import com.allevan.pax.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class TabBarFragment :
    DataFragment<TabBarLayoutData>,
    FragmentContainer<TabBarFragment>,
    RedirectionHashHistory,
    RedirectionHashProvider {

    private val bodyTextStyle: TextStyle by lazy {
        TextStyleScope.body
    }

    private val selectedBodyTextStyle: TextStyle by lazy {
        TextStyleScope.selectedBody
    }

    private val bodyTypeface: Typeface by lazy {
        bodyTextStyle.typeface
    }

    private val selectedBodyTypeface: Typeface by lazy {
        selectedBodyTextStyle.typeface
    }

    /**
     * Position of the checked menu item, or -1 when none is recorded yet; it is saved and restored
     * across recreation so the rebuilt menu re-checks the same position instead of the state's
     * initial index.
     */
    private var selectedIndex: Int = -1

    /**
     * Always 0; it is read only by getColorStateList.
     */
    private val defaultTabIndex: Int by lazy {
        0
    }

    private val viewModel: TabBarViewModel by viewModels { ArgsViewModelFactory() }

    /**
     * Insertion order equals menu order because both are filled in the same loop; onViewCreated
     * relies on this when it looks up keys.elementAt(initialPage). The map is cleared and refilled
     * on every state emission.
     */
    val menuItemToTabItem: LinkedHashMap<MenuItem, TabBarData.Item> =
        linkedMapOf()

    val binding: TabBarFragmentBinding by viewBinding(TabBarFragmentBinding::inflate)

    override val binding2 get() = binding

    /**
     * Dependencies.instance() is called when the delegate is created with the fragment, but the
     * resolve and cast run only on first access of the property.
     */
    private val navigator: RouteNavigator by Dependencies.instance().let { container ->
        lazy {
            Instances.unwrap(
                container.resolve(RouteNavigator::class, Unit, Parameters())
            ) as RouteNavigator
        }
    }

    private val itemRenderer: IconLoader by Dependencies.instance().let { container ->
        lazy {
            Instances.unwrap(
                container.resolve(IconLoader::class, Unit, Parameters())
            ) as IconLoader
        }
    }

    private val localizer: Localization by Dependencies.instance().let { container ->
        lazy {
            Instances.unwrap(
                container.resolve(Localization::class, Unit, Parameters())
            ) as Localization
        }
    }

    private val globalLayoutHelper = KeyboardVisibilityListener()

    /**
     * Both callbacks check isAdded before touching the binding, so a layout pass after the
     * fragment is detached does not change the view.
     */
    private val globalLayoutListener = object : KeyboardVisibilityListener.Callbacks {
        override fun onKeyboardShown() {
            if (isAdded) {
                binding.tabbarBnv.visibility = View.GONE
            }
        }

        override fun onKeyboardHidden() {
            if (isAdded) {
                binding.tabbarBnv.visibility = View.VISIBLE
            }
        }
    }

    // Fragment of each tab item, or null when the item does not embed a feature
    private val tabItemFeatures: List<Fragment?> by lazy {
        // Embedded items and Push or Present routes carry a feature, while other routes map to
        // null. The list index matches data.items, which pushHash uses to find the tab for a hash.
        // Being lazy, it is built once, on first access.
        data.items.map { item ->
            val feature: FeatureInfo? = when (val display = item.display) {
                is TabBarData.Display.Embedded -> display.feature
                is TabBarData.Display.Routing -> when (val route = display.route) {
                    is Route.Push -> route.feature
                    is Route.Present -> route.feature
                    else -> null
                }
            }
            feature?.let { viewModel.fragmentFor(it) }
        }
    }

    constructor(data: TabBarLayoutData) : super(data)

    /**
     * No-argument constructor for framework recreation; it passes null data to DataFragment.
     */
    constructor() : super(null)

    /**
     * Decodes with the Json instance resolved from the container. On a SerializationException it
     * logs the error and rethrows, so the caller still sees the failure.
     */
    override fun createData(encodedData: String): TabBarLayoutData {
        val companion = app.serialization.JsonEncodable.Companion
        val container = Dependencies.instance()
        val json = Instances.unwrap(
            container.resolve(Json::class, Unit, Parameters())
        ) as Json
        val decoded = try {
            json.decodeFromString(TabBarLayoutData.serializer(), encodedData)
        } catch (ex: SerializationException) {
            (Dependencies.instance() as DefaultDependencyContainer).logger.error(
                "String decoding of " + companion.javaClass + " went wrong: " + ex.message
            )
            throw ex
        }
        return decoded
    }

    /**
     * Returns the embedded fragment when the tab embeds one and it is available. It returns null
     * for an unknown menu item, an unavailable feature, and every routing item.
     */
    fun embedMenuItem(item: MenuItem): Fragment? {
        val tabItem = menuItemToTabItem[item]
        if (tabItem == null) {
            (Dependencies.instance() as DefaultDependencyContainer).logger.debug(
                "MenuItem " + item.title + " not found"
            )
            return null
        }
        (Dependencies.instance() as DefaultDependencyContainer).logger.debug(
            "Menu Item clicked: " + tabItem.title
        )
        val menu = binding.tabbarBnv.menu
        // Every index is checked without breaking; if the item is not in the menu, selectedIndex
        // keeps its previous value.
        for (index in 0 until menu.size()) {
            if (menu.getItem(index) == item) {
                selectedIndex = index
            }
        }
        updateMenuTypefaces()
        // runBlocking holds the calling thread until the block completes, and the block contains
        // no suspending call.
        runBlocking {
            // trackMetadata is compared with true, so a null value skips tracking just like false.
            if (data.trackMetadata == true) {
                val name = tabItem.analytics.name
                val eventParameter = EventParameter.tabBarItem
                viewModel.analyticsContext.parameters[eventParameter] = name
            }
        }
        when (val display = tabItem.display) {
            is TabBarData.Display.Embedded -> {
                val fragment = viewModel.fragmentFor(display.feature)
                // A feature with no fragment shows a localized alert and leaves the current
                // content and back stack unchanged.
                if (fragment == null) {
                    navigator.showAlert(
                        localizer.localized("lorroRen.unavailable_feature.title"),
                        localizer.localized("lorroRen.unavailable_feature.message")
                    )
                    return null
                }
                // Return to the tab's existing back stack entry if it is already there
                val fragmentManager = childFragmentManager
                // If this tab's tag is anywhere in the child back stack, the existing entry is
                // reused. For example, with the stack A, B, C, selecting A pops B and C (flag 0
                // keeps A itself), and selecting C changes nothing.
                for (index in 0 until fragmentManager.backStackEntryCount) {
                    if (fragmentManager.getBackStackEntryAt(index).name == fragment.tabFragmentTag) {
                        val topEntry = childFragmentManager.getBackStackEntryAt(
                            childFragmentManager.backStackEntryCount - 1
                        )
                        if (topEntry.name != fragment.tabFragmentTag) {
                            childFragmentManager.popBackStack(fragment.tabFragmentTag, 0)
                        }
                        return fragment
                    }
                }
                // The tab is not in the stack, so every entry is popped before the new fragment is
                // committed. The count is read once by repeat, and each pop is queued rather than
                // run immediately.
                val clearedManager = childFragmentManager
                repeat(clearedManager.backStackEntryCount) {
                    clearedManager.popBackStack()
                }
                childFragmentManager.commitFragment(
                    binding.tabbarFragmentContainer.id,
                    fragment,
                    null
                )
                return fragment
            }

            is TabBarData.Display.Routing -> {
                when (val route = display.route) {
                    is Route.Push -> {
                        navigator.showAlert(
                            localizer.localized("common.an_error_occured"),
                            getString(R.string.lorroRen__push_error__message)
                        )
                    }

                    is Route.Present -> {
                        // The fragment itself is passed to the navigator as the origin of the
                        // route.
                        navigator.openRoute(route, this)
                    }

                    is Route.External -> {
                        navigator.openRoute(route, this)
                    }

                    is Route.Execute -> {
                        navigator.openRoute(route, this)
                    }
                }
            }
        }
        return null
    }

    /**
     * Each title is wrapped in a new SpannableStringBuilder with a CustomTypefaceSpan covering the
     * whole text. The item at selectedIndex gets the selected typeface and size, and all others
     * get the body style. It runs after each selection and each menu rebuild.
     */
    fun updateMenuTypefaces() {
        val menu = binding.tabbarBnv.menu
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (index == selectedIndex) {
                val typeface = CustomTypefaceSpan(selectedBodyTypeface, selectedBodyTextStyle.size)
                val spannableString = SpannableStringBuilder()
                spannableString.append(item.title, typeface, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                item.title = spannableString
            } else {
                val typeface = CustomTypefaceSpan(bodyTypeface, bodyTextStyle.size)
                val spannableString = SpannableStringBuilder()
                spannableString.append(item.title, typeface, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                item.title = spannableString
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, or without the key, this falls back to -1.
        selectedIndex = savedInstanceState?.getInt(SAVED_INDEX_TAB_KEY, -1) ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed only if onViewCreated installed one, so a view destroyed before
        // then is handled.
        val window = requireActivity().window
        val helper = globalLayoutHelper
        val layoutListener = helper.layoutListener
        if (layoutListener != null) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the checked tab.
        outState.putInt(SAVED_INDEX_TAB_KEY, selectedIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same color state list drives both label color and icon tint, so both follow the
        // item's checked state.
        val tabBarColors = Colors.tabBar
        binding.tabbarBnv.setBackgroundColor(tabBarColors.background())
        val colorStateList = tabBarColors.item.colorStateList()
        binding.tabbarBnv.itemTextColor = colorStateList
        binding.tabbarBnv.itemIconTintList = colorStateList

        val viewModel = viewModel
        val data = data
        val conditionChecker = viewModel.conditionChecker
        // Each item is paired with the result of its conditions. With no items, a single empty
        // list stands in for the combined flow, so TabBarStateFlow still receives a value.
        val itemFlows = data.items.map { item ->
            TabBarItemVisibilityFlow(ConditionFilter.evaluateConditions(item, conditionChecker), item)
        }
        val itemsFlow: Flow<*> = if (itemFlows.isNotEmpty()) {
            CombinedTabBarItemsFlow(itemFlows.toList<Flow<*>>().toTypedArray())
        } else {
            flowOf(emptyList<Any>())
        }

        TabBarStateFlow(itemsFlow, data)
            .onEach { state ->
                menuItemToTabItem.clear()
                binding.tabbarBnv.menu.clear()
                binding.tabbarBnv.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
                for (item in state.items) {
                    val menuItem: MenuItem =
                        binding.tabbarBnv.menu.add(0, View.generateViewId(), 0, localizer.localized(item.title))
                    // Icon loading runs in the view lifecycle scope, so it is cancelled when the
                    // view is destroyed.
                    itemRenderer.loadImage(item.icon, true, true, null)
                        .onEach { icon -> setupMenuIconCoroutine(menuItem, icon) }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                    menuItemToTabItem[menuItem] = item
                }

                // A restored index is used only while it is still inside the rebuilt menu, and
                // then the item is only checked, not re-embedded. For example, a saved 3 with two
                // visible items falls back to state.initialIndex, which is checked and embedded.
                if (selectedIndex != -1 && binding.tabbarBnv.menu.size() > selectedIndex) {
                    binding.tabbarBnv.menu.getItem(selectedIndex).isChecked = true
                } else {
                    val initialPage = state.initialIndex
                    val menu = binding.tabbarBnv.menu
                    if (menu.size() > initialPage) {
                        menu.getItem(initialPage).isChecked = true
                        // This lookup depends on menuItemToTabItem having the same order as the
                        // menu.
                        val item = menuItemToTabItem.keys.elementAt(initialPage)
                        embedMenuItem(item)
                    }
                }
                updateMenuTypefaces()
                // A new listener replaces the old one on every emission and is bound to the
                // current menu items.
                binding.tabbarBnv.setOnItemSelectedListener(NavigationItemListener(this@TabBarFragment))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val window = requireActivity().window
        val helper = globalLayoutHelper
        // The helper keeps the listener so onDestroyView can remove the same instance.
        helper.layoutListener = KeyboardLayoutListener(window, helper, globalLayoutListener)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(helper.layoutListener)
    }

    override fun pop(
        oldHash: String?,
        fragmentStack: Fragment
    ) {
        // The incoming oldHash is dropped and null is forwarded instead.
        super.pop(null, fragmentStack)
    }

    override val containerId: Int
        get() = R.id.tabbar_fragment_container

    /**
     * A feature that is both a provider and a history contributes only its own hash, because the
     * when checks the provider first. Null features and other fragments contribute nothing.
     */
    override val hashes: ArrayList<RedirectionHash> get() {
        return tabItemFeatures.flatMap { feature ->
            when (feature) {
                is RedirectionHashProvider -> listOf(feature.redirectionHash)
                is RedirectionHashHistory -> feature.hashes
                else -> emptyList()
            }
        }.let { ArrayList(it) }
    }

    override fun pushHash(hash: RedirectionHash) {
        // Each matching tab starts its own redirect, so a hash found in several features redirects
        // once per match.
        tabItemFeatures.forEachIndexed { index, feature ->
            if (feature is RedirectionHashProvider && feature.redirectionHash == hash) {
                redirectToTab(data.items[index], hash)
            } else if (feature is RedirectionHashHistory && feature.hashes.contains(hash)) {
                redirectToTab(data.items[index], hash)
            }
        }
    }

    private fun redirectToTab(tabBarItemRedirection: TabBarData.Item, hash: RedirectionHash) {
        // Tabs are matched by TabBarData.Item equality. If the item is not in the current menu,
        // for instance because its conditions hid it, the launch ends without any change.
        lifecycleScope.launch {
            val menuItem = menuItemToTabItem.entries
                .firstOrNull { it.value == tabBarItemRedirection }
                ?.key
                ?: return@launch
            menuItem.isChecked = true
            (embedMenuItem(menuItem) as? RedirectionHashHistory)?.pushHash(hash)
        }
    }

    /**
     * Returns defaultTabIndex, which is always 0.
     */
    fun getColorStateList(): Int {
        return defaultTabIndex
    }

    /**
     * No background color scope is supplied for this fragment.
     */
    override fun getColors(): BackgroundColorScope? {
        return null
    }

    private companion object {
        /**
         * Bundle key used by onSaveInstanceState and onCreate for selectedIndex.
         */
        private const val SAVED_INDEX_TAB_KEY = "savedIndexTabKey"
    }
}
