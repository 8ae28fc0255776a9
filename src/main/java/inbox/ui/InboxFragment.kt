package inbox.ui

import recipe.TrackingSession
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import appdi.AppDependencies
import bindingdelegates.viewBinding
import com.allevan.lorroren.color.ColorPalette
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.ScopedColors
import com.allevan.lorroren.color.ScreenColors
import com.allevan.lorroren.databinding.FragmentInboxBinding
import com.allevan.lorroren.empty.EmptyState
import com.allevan.lorroren.inbox.InboxLayoutData
import com.allevan.lorroren.inbox.InboxViewModel
import com.allevan.lorroren.inbox.InboxViewModel.LoadState
import com.allevan.lorroren.inbox.Notifications
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.ScopedTextStyles
import common.error
import common.wrapObservable
import dicontainer.get
import dicontainer.inject
import app.fragment.DataFragment
import fragment.launchRepeatingJob
import app.di6.InboxItemTapEvent
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import redirection.RedirectionData
import layout.RedirectionHashProvider
import app.navigation.RouteNavigator
import screenevents.ScreenViewEvent
import screens.Screen
import inbox.InboxStorage
import textstyles.ScreenTextStyles
import themecolors.resolveColor
import topbars.ToolbarTopBarHelper
import topbars.TopBarHelper
import translations.translate

internal class InboxFragment(data: InboxLayoutData?) : DataFragment<InboxLayoutData>(data), 
    RedirectionHashProvider {
    override val redirectionHash: RedirectionHash?
        get() = data.redirectionHash

    /**
     * Android re-creates fragments after process death or a configuration change through this
     * no-argument constructor.
     */
    @Deprecated("Required for fragment recreation")
    constructor() : this(null)

    override fun createData(encodedData: String): RedirectionData {
        val companion = RedirectionData.Companion
        val json: Json = AppDependencies.get().get()
        // A decoding failure is logged and then rethrown, so bad encoded data still fails the
        // caller.
        return try {
            json.decodeFromString(InboxLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            AppDependencies.get().logger.error(
                message = "String decoding of ${companion.javaClass}"
                        + " went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun getTopBarHelper(): TopBarHelper {
        return ToolbarTopBarHelper(
            this,
            binding.inboxToolbar,
            ScopedColors(ScreenColors.inbox),
            ScopedTextStyles(ScreenTextStyles.inbox),
            viewModel.translator.translate(data.topBar?.title)
        )
    }

    override val colors: ColorScope
        get() = ScreenColors.inbox

    private lateinit var inboxAdapter: InboxAdapter
    private val routeNavigator: RouteNavigator by AppDependencies.get().inject()

    private val viewModel: InboxViewModel by viewModels()
    override val binding: FragmentInboxBinding by viewBinding(FragmentInboxBinding::inflate)

    /**
     * A configured zone id is parsed with ZoneId.of, which throws on an unknown id. Without one,
     * the view model's current zone is used.
     */
    private val timeZone: ZoneId
        get() = data.timeZone?.let { ZoneId.of(it) } ?: viewModel.timeZoneProvider.current()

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
     * The target comes from the stored offline item, and navigation runs whenever it has an onTap.
     * The tap event is tracked only if the item is still in the current grouped list.
     */
    private val notificationTapHandler = { id: String ->
        val inboxStorage = InboxStorage(viewModel.settings.preferences.wrapObservable())
        val offlineItem = inboxStorage.offlineItems.value.find { it.id == id }
        val onTap = offlineItem?.onTap
        if (offlineItem != null && onTap != null) {
            // check if item is availible.
            viewModel.groupByDay(timeZone).values.flatten().find { it.id == offlineItem.id }?.onTap?.let {
                TrackingSession.track(
                    AppDependencies.get(),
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
        groupedNotifications: LinkedHashMap<ZonedDateTime, List<Notifications.Notification>>
    ): List<InboxAdapter.InboxItem> {
        // Items are collected in a set, so an item equal to one already added is dropped.
        // Insertion order is kept, so each header stays ahead of its notifications.
        val items = mutableSetOf<InboxAdapter.InboxItem>()

        groupedNotifications.forEach { (date, notifications) ->
            // Ajouter le header de date
            items.add(InboxAdapter.DateHeaderItem(date))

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
        // The screen view is tracked on every resume, including a return from an opened
        // notification.
        super.onResume()
        val container = AppDependencies.get()
        val screen = Screen(data.analytics.screenName, "inbox")
        TrackingSession.track(container, ScreenViewEvent(screen, emptyMap()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val colorScope = ScreenColors.inbox
        binding.root.setBackgroundColor(colorScope.backgroundColor())
        // The adapter and its sticky header decoration must exist before any submitList call
        // below.
        inboxAdapter = InboxAdapter(timeZone).apply {
            setup()
        }
        binding.inboxRecyclerView.apply {
            adapter = inboxAdapter

            // Ajouter le décorateur sticky header
            val stickyDecoration = StickyHeaderDecoration(this, InboxStickyHeaderProvider(this@InboxFragment))
            addItemDecoration(stickyDecoration)
        }

        // Already loaded data is shown right away, so a re-created view does not wait for the next
        // state emission.
        val groupedNotifications = viewModel.groupByDay(timeZone)
        if (groupedNotifications.isNotEmpty()) {
            inboxAdapter.submitList(buildListItems(groupedNotifications))
            showList()
        } else {
            showEmptyState()
        }

        binding.inboxProgressBar.indeterminateTintList =
            ColorStateList.valueOf(
                resolveColor(
                    AppDependencies.get(),
                    colorScope.colorKeys("loader"),
                    ColorPalette.current().accent.primary
                )
            )

        binding.inboxEmptyView.applyStyle(
            colorScope.emptyState,
            ScreenTextStyles.inbox.emptyState
        )
        binding.inboxEmptyView.setup(
            EmptyState(
                "lorroRen.inbox.empty.title",
                "lorroRen.inbox.empty.message",
                data.emptyStateIcon,
                null,
                data.analytics.screenName
            ),
            this,
            viewModel.emptyStateResources
        )

        launchRepeatingJob(viewLifecycleOwner) {
            // collectLatest drops the handling of a state once a newer one arrives.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is LoadState.Loading -> binding.inboxProgressBar.visibility = View.VISIBLE
                    is LoadState.Success -> {
                        binding.inboxProgressBar.visibility = View.GONE
                        // The groups are rebuilt from the view model on every success, so the list
                        // always reflects its latest data.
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
                        // On error, only the loader is hidden. Whatever list or empty state was
                        // shown stays visible.
                        binding.inboxProgressBar.visibility = View.GONE
                        AppDependencies.get().logger.error(
                            message = "An error occured when fetching notifications",
                            throwable = state.throwable
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val locale = AppDependencies.get().locale
                .toLanguageTag()
            // The language tag is appended directly to the base URL, e.g. a tag of "en-US" becomes
            // the URL's suffix.
            val url = data.notificationsUrl + locale
            viewModel.fetchNotifications(url)
        }
    }
}
