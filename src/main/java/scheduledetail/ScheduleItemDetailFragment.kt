/*
 * Shows one schedule item's detail and reports a screen-view tracking event. Layout data arrives
 * either through the constructor or, through onLayoutDataDecode, from a JSON string. onViewCreated
 * collects a flow of detail content from the view model, which is built by a factory taken from
 * the container. Each emission replaces the shown content, hands the first action to LinkHandler
 * and sets the title. onResume sends a tracking event that carries the item id and, when one is
 * available, a name from the view model.
 */
package scheduledetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import container.Container as DefaultContainer
import app.serialization.JsonEncodable
import app.item.keys.EventParameter
import app.item.keys.itemId as id
import app.item.keys.itemName as name
import links.navigator
import recipe.TrackingSession
import fragment.BaseFragment
import dependencies.AppDependencies as Injector
import resolution.Resolution as Instances
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import links.LinkHandler
import page.PageViewModel
import parameters.Parameters
import app.schedule.ScheduleItemDetailViewModel
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import viewmodels.AppViewModelFactory

internal class ScheduleItemDetailFragment : BaseFragment<ScheduleItemDetailLayoutData> {

    constructor(data: ScheduleItemDetailLayoutData) : super(data)

    @Deprecated("")
    constructor() : super(null)

    // The view model factory is resolved from the dependency container
    private val viewModel: ScheduleItemDetailViewModel by viewModels {
        // The viewModels delegate runs this lambda only when the view model is first created, so
        // the container lookup happens on first access of viewModel.
        Instances.unwrap(
            (Injector.instance() as DefaultContainer).resolve(AppViewModelFactory::class, Unit, Parameters()),
        ) as ViewModelProvider.Factory
    }

    // Event Parameters
    private suspend fun createEventParams(): Map<EventParameter, String> {
        // The id entry is always present. For id 7 the map is {id: "7"}, and a name entry is added
        // only when the view model returns a non-null name.
        val paramsMap = mutableMapOf(EventParameter.id to layoutData.eventScheduleItemId.toString())

        // This is a suspend call, which is why createEventParams is suspend and onResume launches
        // a coroutine to build the parameters.
        viewModel.getScheduleItemDefaultName(layoutData.eventScheduleItemId)?.let {
            paramsMap[EventParameter.name] = it
        }
        return paramsMap
    }

    override fun getScreenName(): String {
        return layoutData.screenName.value
    }

    override fun onResume() {
        super.onResume()
        // The fragment's lifecycleScope is used, so each resume sends a new event, and a pending
        // name lookup is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            val container = Injector.instance()
            // The screen name comes from the layout data, and "schedule_detail" is fixed for every
            // event.
            val event = ScreenEvent(getScreenName(), "schedule_detail")
            TrackingSession.track(container, ScreenArguments(event, createEventParams()))
        }
    }

    override fun getPageViewModel(): PageViewModel? {
        return viewModel
    }

    override fun getRedirectionHash(): RedirectionHash {
        return layoutData.redirectionHash
    }

    override fun onLayoutDataDecode(encodedData: String): ScheduleItemDetailLayoutData {
        val json = Instances.unwrap(
            (Injector.instance() as DefaultContainer).resolve(Json::class, Unit, Parameters()),
        ) as Json
        return try {
            json.decodeFromString(ScheduleItemDetailLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            (Injector.instance() as DefaultContainer).logger.error(
                "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            // As in the feature's parseParams, a bad encoded string is logged and then rethrown,
            // never replaced by defaults.
            throw e
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // setUpContent runs before the collector starts, so it always precedes the first
        // showContent call.
        setUpContent()

        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // restarts with a new collector when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .getScheduleItemDetail(
                    getScreenName(),
                    layoutData.eventScheduleItemId,
                    layoutData.tags,
                    layoutData.isRedirect,
                )
                .collect {
                    // Clearing first makes each emission replace the earlier content instead of
                    // adding to it.
                    clearContent()
                    showContent(it, false)

                    // The first action, if any, forwards the page's deep link; LinkHandler opens it
                    // once per page.
                    val firstAction = it.actions.firstOrNull()
                    if (firstAction != null) {
                        // This runs on every emission that has at least one action, and it passes
                        // the fragment's lifecycleScope, not the view's scope.
                        LinkHandler.open(
                            requireActivity().navigator,
                            firstAction,
                            this@ScheduleItemDetailFragment,
                            lifecycleScope,
                            layoutData.myScheduleEditingInfo,
                            layoutData.forwardedDeepLinkId,
                        )
                    }

                    // A null title skips showTitle.
                    it.title?.let { title ->
                        showTitle(title)
                    }
                }
        }
    }
}
