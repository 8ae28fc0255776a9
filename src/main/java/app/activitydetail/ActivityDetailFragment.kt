package app.activitydetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.allevan.event.activity.ActivityDetailLayoutData
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.color.ColorPalette
import com.allevan.lorroren.favorites.localize
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.activities.BaseActivityDetailFragment
import app.activity2.InterestRepository
import app.colors.resolveColor
import app.instances.Instances
import app.lorroren.di.Injector
import app.item.keys.EventParameter
import app.item.keys.getIntParameter
import app.item.keys.getStringParameter
import app.logging.log
import app.modules.core.ScreenEvent
import app.parameters.Parameters
import recipe.TrackingSession
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import app.style.ActivityDetailStyle
import app.viewmodel.AppViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ActivityDetailFragment : BaseActivityDetailFragment<ActivityDetailLayoutData> {
    // The view model factory is resolved from the dependency container
    override val viewModel: InterestRepository by viewModels {
        Instances.unwrap(
            Injector.container().resolve(AppViewModelFactory::class, Unit, Parameters(*emptyArray<Any?>()))
        ) as ViewModelProvider.Factory
    }

    constructor(data: ActivityDetailLayoutData) : super(data)

    // No-arg constructor for fragment recreation by the framework
    @Deprecated("Only for recreation by the fragment framework")
    constructor() : super(null)

    override fun decodeLayoutData(encodedData: String): JsonEncodable {
        val json = Instances.unwrap(
            Injector.container().resolve(Json::class, Unit, Parameters(*emptyArray<Any?>()))
        ) as Json

        // A malformed payload is logged, then the SerializationException is rethrown so the caller
        // gets the error, not a default.
        try {
            return json.decodeFromString(ActivityDetailLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            Injector.container().logger.log(
                "String decoding of ${JsonEncodable.Companion::class.java} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun getScreenName(): String = data.screenName.name

    /**
     * Suspends because the URL lookup does. The int parameter is always set; the string parameter
     * is added only when a URL is found.
     */
    private suspend fun createEventParams(): Map<EventParameter, String> {
        val params = mutableMapOf(EventParameter.getIntParameter() to data.activityId.toString())

        viewModel.findItemUrl(data.activityId)?.let {
            params[EventParameter.getStringParameter()] = it
        }

        return params
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen is tracked again, after the URL
        // lookup finishes.
        lifecycleScope.launch {
            val container = Injector.container()
            val event = ScreenEvent(getScreenName(), "activity_detail")
            TrackingSession.track(
                container,
                ScreenArguments(
                    event,
                    createEventParams()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap handler is passed only when a schedule id exists, null otherwise.
        setupHeader(
            data.titleText,
            data.excerptText,
            if (data.scheduleId != null) this::onScheduleItemTap else null
        )
        initViews()

        // Tied to the view lifecycle so collection stops when the view is destroyed. collectLatest
        // cancels an unfinished bind when newer state arrives, and each bind starts with
        // resetContent so earlier content is cleared. flowOn moves only upstream work to IO;
        // binding stays on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .combineInterestState(
                    getScreenName(),
                    data.activityId,
                    data.activityFavorites,
                    data.activityMeta
                )
                .flowOn(Dispatchers.IO)
                .collectLatest { item ->
                    resetContent()

                    item.imageUrl?.let {
                        showImage(it)
                    }

                    bindDetails(item, false)

                    // The favorite button is bound only when a schedule tag is present.
                    data.scheduleTag?.let { favoritesEditing ->
                        val editing = favoritesEditing.localize(localizer()).localize(localizer())
                        val palette = ActivityDetailStyle.favorites.palette
                        val container = Injector.container()
                        bindFavoriteButton(
                            editing,
                            container.resolveColor(
                                palette.keysFor("myActivityIcon"),
                                ColorPalette.current().foreground.primary
                            ),
                            viewModel.favoriteSource.stateOf(data.activityId),
                            { viewModel.setFavorite(item, true) },
                            { viewModel.setFavorite(item, false) }
                        )
                    }

                    bindScheduleItems(
                        item,
                        data.titleText,
                        data.excerptText,
                        false,
                        false
                    )
                }
        }
    }

    /**
     * Does nothing when there is no schedule id or the route does not resolve.
     */
    private fun onScheduleItemTap(schedule: ScheduleItemViewData) {
        data.scheduleId?.let { id ->
            routeResolver.resolve(
                id,
                mapOf("scheduleItemId" to schedule.id.toString())
            )?.let {
                navigator.openRouteUnanimated(it, this@ActivityDetailFragment)
            }
        }
    }
}
