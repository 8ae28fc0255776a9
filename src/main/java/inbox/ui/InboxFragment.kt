/*
 * Shows an inbox screen listing notifications grouped by day in a RecyclerView with sticky date
 * headers, or an empty-state view when there are none. Layout data is decoded from a JSON string
 * and supplies the top bar, time zone, analytics name, empty-state icon and notifications URL.
 * onViewCreated first renders whatever the view model already groups, then collects its load state
 * to toggle the progress bar and resubmit the list, and last starts a fetch with the locale tag
 * appended to the URL. Tapping a notification resolves it through offline storage, may track an
 * analytics event, and navigates to its route.
 */
package inbox.ui

import recipe.TrackingSession
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dependencies.AppDependencies
import app.content2.viewBinding
import app.content2.ArgsViewModelFactory
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.TopBarColorScope as ScopedColors
import com.allevan.lorroren.color.ScreenColors
import com.allevan.lorroren.databinding.FragmentInboxBinding
import com.allevan.lorroren.empty.EmptyState
import com.allevan.lorroren.inbox.InboxLayoutData
import com.allevan.lorroren.inbox.InboxViewModel
import com.allevan.lorroren.inbox.InboxViewModel.LoadState
import com.allevan.lorroren.inbox.Notifications
import com.allevan.lorroren.inbox.fetchNotifications
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem as ScopedTextStyles
import dependencies.get
import dependencies.inject
import app.fragment.DataFragment
import app.fragment.launchRepeatingJob
import app.di6.InboxItemTapEvent
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.serialization.JsonEncodable as RedirectionData
import layout.RedirectionHashProvider
import app.navigation.RouteNavigator
import app.screen.arguments.ScreenArguments as ScreenViewEvent
import app.modules.core.ScreenEvent as Screen
import inbox.InboxStorage
import textstyles.ScreenTextStyles
import app.lorroren.di.ColorResolver.resolveColor
import app.clicks.TopBarBinder as ToolbarTopBarHelper
import app.clicks.ViewBinder as TopBarHelper
import app.localization.text.localized
import app.timezone.TimeZoneProvider
import localization.Localization

internal class InboxFragment(data: InboxLayoutData?) : DataFragment<InboxLayoutData>(data), 
    RedirectionHashProvider {
    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    @Deprecated("Required for fragment recreation")
    constructor() : this(null)

    /**
     * Decodes with the Json instance from the dependency container; a SerializationException is
     * logged and then rethrown, so malformed data fails the fragment rather than producing
     * defaults.
     */
    override fun createData(encodedData: String): InboxLayoutData {
        val companion = RedirectionData.Companion
        val json: Json = AppDependencies.instance().get()
        return try {
            json.decodeFromString(InboxLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                message = "String decoding of ${companion.javaClass}"
                        + " went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * The title is localized only when the top bar data carries one; otherwise null is passed and
     * the helper gets no title.
     */
    override fun getTopBarHelper(): TopBarHelper {
        return ToolbarTopBarHelper(
            this,
            binding.inboxToolbar,
            ScopedColors(ScreenColors.inbox),
            ScopedTextStyles(ScreenTextStyles.inbox),
            data.topBar?.title?.let { AppDependencies.instance().inject<Localization>().localized(it) }
        )
    }

    override fun getColors(): BackgroundColorScope = ScreenColors.inbox

    /**
     * Assigned in onViewCreated before any list is submitted; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inboxAdapter: InboxAdapter
    private val routeNavigator: RouteNavigator by inject()

    private val viewModel: InboxViewModel by viewModels { ArgsViewModelFactory() }
    val binding: FragmentInboxBinding by viewBinding(FragmentInboxBinding::inflate)

    override val binding2 get() = binding

    /**
     * Recomputed on every access: a zone id in the layout data wins, else the provider's zone.
     * ZoneId.of throws for an id it cannot parse.
     */
    private val timeZone: ZoneId
        get() = data.timeZone?.let { ZoneId.of(it) } ?: AppDependencies.instance().inject<TimeZoneProvider>().getZoneId()

    // ───────────────────────────────────────────
    // UI PRIVÉE
    // ───────────────────────────────────────────

    private fun showList() {
        binding.inboxRecyclerView.visibility = View.VISIBLE
        binding.inboxEmptyView.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.inboxEmptyView.visibility = View.VISIBLE
        binding.inboxRecyclerView.visibility = View.GONE
    }

    /**
     * Navigation happens only when the tapped id exists among the project's stored offline items
     * and that item has an onTap. The analytics event is sent only if the same id is also in the
     * view model's current day groups, using that entry's analytics name (empty when null) and id.
     * The route always comes from the offline item.
     */
    private val notificationTapHandler = { id: String ->
        val inboxStorage = InboxStorage(viewModel.settings.projectStore)
        val offlineItem = inboxStorage.offlineItems.get().find { it.id == id }
        val onTap = offlineItem?.onTap
        if (offlineItem != null && onTap != null) {
            // check if item is availible.
            viewModel.groupByDay(timeZone).values.flatten().find { it.id == offlineItem.id }?.onTap?.let {
                TrackingSession.track(
                    AppDependencies.instance(),
                    InboxItemTapEvent(
                        it.analytics.itemName.orEmpty(),
                        it.analytics.itemId,
                    )
                )
            }
            routeNavigator.openPath(onTap.routeLink, this)
        }
    }

    // ───────────────────────────────────────────
    // TRANSFORMATION DES DONNÉES POUR RECYCLERVIEW
    // ───────────────────────────────────────────

    private fun buildListItems(
        groupedNotifications: Map<ZonedDateTime, List<Notifications.Notification>>
    ): List<InboxAdapter.InboxItem> {
        // A set drops any item equal to one already added. Its insertion order is kept, so the
        // result follows the map's iteration order with each date header directly before that
        // day's notifications.
        val items = mutableSetOf<InboxAdapter.InboxItem>()

        groupedNotifications.forEach { (date, notifications) ->
            // Ajouter le header de date
            items.add(InboxAdapter.DateHeaderItem(date))

            // Every tappable row shares the one handler; rows whose notification has no onTap get
            // null, so tapping them does nothing here.
            items.addAll(
                // Ajouter les notifications de cette date
                notifications.map { notification ->
                    InboxAdapter.NotificationItem(
                        id = notification.id,
                        date = notification.date,
                        title = notification.title,
                        message = notification.message,
                        onTap = notificationTapHandler.takeIf { notification.onTap != null }
                    )
                }
            )

        }
        return items.toList()
    }

    // ───────────────────────────────────────────
    // LIFECYCLE
    // ───────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        val container = AppDependencies.instance()
        // Runs on every resume, so returning to the screen reports another screen view with the
        // analytics screen name and "inbox".
        val screen = Screen(data.analytics.screenName, "inbox")
        TrackingSession.track(container, ScreenViewEvent(screen, emptyMap()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val colorScope = ScreenColors.inbox
        binding.root.setBackgroundColor(colorScope.backgroundColor())
        data.topBar?.let { binding.inboxToolbar.setTopBarData(it, this) }
        // The adapter receives the same zone used for grouping, so header dates and grouping
        // agree.
        inboxAdapter = InboxAdapter(timeZone).apply {
            setup()
        }
        // Runs on each view creation with a fresh binding, so the sticky decoration is attached
        // once per view.
        binding.inboxRecyclerView.apply {
            adapter = inboxAdapter

            // Ajouter le décorateur sticky header
            val stickyDecoration = StickyHeaderDecoration(this, InboxStickyHeaderProvider(this@InboxFragment))
            addItemDecoration(stickyDecoration)
        }

        // Renders synchronously from what the view model already holds, so a recreated view shows
        // content before the state flow emits; an empty map shows the empty view instead.
        val groupedNotifications = viewModel.groupByDay(timeZone)
        if (groupedNotifications.isNotEmpty()) {
            inboxAdapter.submitList(buildListItems(groupedNotifications))
            showList()
        } else {
            showEmptyState()
        }

        // The loader tint comes from the inbox "loader" color key, falling back to the default top
        // bar item color when unresolved.
        binding.inboxProgressBar.indeterminateTintList =
            ColorStateList.valueOf(
                resolveColor(
                    AppDependencies.instance(),
                    colorScope.colorKeys("loader"),
                    ColorScope.defaultColors.topBar.item
                )
            )

        binding.inboxEmptyView.applyStyle(
            colorScope.emptyState,
            ScreenTextStyles.inbox.emptyState
        )
        // Title and message are localization keys resolved through the injected Localization; the
        // icon comes from the layout data.
        binding.inboxEmptyView.setup(
            EmptyState(
                "lorroRen.inbox.empty.title",
                "lorroRen.inbox.empty.message",
                data.emptyStateIcon,
                null,
                data.analytics.screenName
            ),
            this,
            AppDependencies.instance().inject<Localization>()
        )

        viewLifecycleOwner.launchRepeatingJob {
            // collectLatest abandons handling of a state when a newer one arrives. Success does
            // not read a payload from the state; it regroups from the view model with the current
            // zone.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is LoadState.Loading -> binding.inboxProgressBar.visibility = View.VISIBLE
                    is LoadState.Success -> {
                        binding.inboxProgressBar.visibility = View.GONE
                        val groupedNotifications = viewModel.groupByDay(timeZone)
                        if (groupedNotifications.isEmpty()) {
                            showEmptyState()
                            binding.inboxRecyclerView.visibility = View.GONE
                        } else {
                            showList()
                            binding.inboxRecyclerView.visibility = View.VISIBLE
                            inboxAdapter.submitList(buildListItems(groupedNotifications))
                        }
                    }

                    is LoadState.Error -> {
                        // Only hides the loader and logs; whatever list or empty view was showing
                        // stays as it is.
                        binding.inboxProgressBar.visibility = View.GONE
                        AppDependencies.instance().logger.error(
                            message = "An error occured when fetching notifications",
                            throwable = state.throwable
                        )
                    }
                }
            }
        }

        // Launched after collection is set up, so the Loading and Success states from this fetch
        // reach the collector. The locale tag is appended directly, e.g. a base URL followed by
        // fr-FR with no separator added.
        viewLifecycleOwner.lifecycleScope.launch {
            val locale = AppDependencies.instance().locale
                .toLanguageTag()
            val url = data.notificationsUrl + locale
            viewModel.fetchNotifications(url)
        }
    }
}
