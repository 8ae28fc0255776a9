/*
 * Shows the detail screen for one activity, built from ActivityDetailLayoutData that is either
 * passed to the constructor or decoded from a JSON string. The view model comes from a factory in
 * the dependency container. onViewCreated sets up the header, then collects the view model's
 * combined interest state and rebinds the details, the favourite button and the schedule rows on
 * each emission. onResume records a screen event whose parameters carry the activity id and, when
 * the view model finds one, the item URL. Favourite toggles for the activity and for its schedule
 * items go back to the view model.
 */
package app.activitydetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.allevan.event.activity.ActivityDetailLayoutData
import scheduledetail.ScheduleDetail as ScheduleItemViewData
import com.allevan.lorroren.favorites.localize
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.activities.BaseActivityDetailFragment
import app.activity2.InterestRepository
import resolution.Resolution as Instances
import dependencies.AppDependencies as Injector
import dependencies.inject
import app.item.keys.EventParameter
import app.item.keys.itemId as getIntParameter
import app.item.keys.itemName as getStringParameter
import links.navigator
import localization.Localization
import routing.RouteResolver
import app.modules.core.ScreenEvent
import parameters.Parameters
import recipe.TrackingSession
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import viewmodels.AppViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ActivityDetailFragment : BaseActivityDetailFragment<ActivityDetailLayoutData> {
    // The view model factory is resolved from the dependency container
    override val viewModel: InterestRepository by viewModels {
        // The lambda runs lazily, on the first access of viewModel. The unwrapped result is cast,
        // so a resolved object that is not a ViewModelProvider.Factory fails there with a
        // ClassCastException.
        Instances.unwrap(
            Injector.instance().resolve(AppViewModelFactory::class, Unit, Parameters())
        ) as ViewModelProvider.Factory
    }

    // The route a schedule row opens (with its scheduleItemId): the feature's parameters name none.
    private val scheduleRoute: String? = null

    constructor(data: ActivityDetailLayoutData) : super(data)

    // No-arg constructor for fragment recreation by the framework
    @Deprecated("Only for recreation by the fragment framework")
    constructor() : super(null)

    override fun decodeLayoutData(encodedData: String): ActivityDetailLayoutData {
        val json = Instances.unwrap(
            Injector.instance().resolve(Json::class, Unit, Parameters())
        ) as Json

        // A serialization failure is logged and then rethrown, so the caller still sees the
        // exception and no partial data is returned.
        try {
            return json.decodeFromString(ActivityDetailLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            Injector.instance().logger.error(
                "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun getScreenName(): String = data.analytics.screenName

    private suspend fun createEventParams(): Map<EventParameter, String> {
        // The id is always present, stored as text: an id of 42 becomes "42". The URL entry is
        // added only when findItemUrl returns non-null.
        val params = mutableMapOf(EventParameter.getIntParameter to data.id.toString())

        viewModel.findItemUrl(data.id)?.let {
            params[EventParameter.getStringParameter] = it
        }

        return params
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun onResume() {
        super.onResume()

        // This runs in a coroutine because createEventParams suspends. Since it is started from
        // onResume, every resume records another screen event.
        lifecycleScope.launch {
            val container = Injector.instance()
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

        setupHeader(
            data.title,
            data.subtitle,
            if (scheduleRoute != null) this::onScheduleItemTap else null
        )
        initViews()

        // The coroutine is tied to the view lifecycle, so collection stops when the view is
        // destroyed. flowOn moves only the upstream work to IO. collectLatest cancels an
        // unfinished bind when a newer state arrives. Each emission first resets the content, so
        // every pass redraws from scratch. The last argument is true only when scheduleEditingInfo
        // is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .combineInterestState(
                    getScreenName(),
                    data.id,
                    data.tags,
                    data.scheduleEditingInfo == null
                )
                .flowOn(Dispatchers.IO)
                .collectLatest { item ->
                    resetContent()

                    data.title?.let { requireActivity().title = it }

                    bindDetails(item, false)

                    // The favourite button is bound only when favoritesEditing exists. Its current
                    // state is re-read from the view model on each emission, and both toggles
                    // write through item.id.
                    data.favoritesEditing?.let { favoritesEditing ->
                        val editing = favoritesEditing.localize(Injector.instance().inject<Localization>())
                        bindFavoriteButton(
                            editing,
                            item,
                            viewModel.isFavorite(data.id),
                            { viewModel.setFavourite(item.id, true) },
                            { viewModel.setFavourite(item.id, false) }
                        )
                    }

                    bindScheduleItems(
                        item,
                        false
                    )
                }
        }
    }

    /**
     * Schedule row favourites go straight to the view model, keyed by the schedule item id.
     */
    override fun scheduleFavourite(id: Long, favourite: Boolean) = viewModel.setScheduleItemFavourite(id, favourite)

    private fun onScheduleItemTap(schedule: ScheduleItemViewData) {
        scheduleRoute?.let { id ->
            Injector.instance().inject<RouteResolver>().resolve(
                id,
                mapOf("scheduleItemId" to schedule.scheduleItemId.toString())
            )?.let {
                requireActivity().navigator.openRouteUnanimated(it, this@ActivityDetailFragment)
            }
        }
    }
}
