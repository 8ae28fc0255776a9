package links

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.RouteNavigator
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import dependencies.AppDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import parameters.ArgsHolder
import resolution.Resolution
import scheduledetail.ScheduleDetail

/** The app's route navigator (bound in the container) for screens of this activity. */
val FragmentActivity.navigator: RouteNavigator
    get() = Resolution.unwrap(AppDependencies.instance().resolve(RouteNavigator::class, Unit, ArgsHolder())) as RouteNavigator

/** Opens the deep link forwarded to a detail page once its item is shown. */
object LinkHandler {
    private const val FORWARDED = "links.forwardedDeepLinkOpened"

    /**
     * Opens [forwardedDeepLinkId] from [fragment] once per page (the page's arguments remember it, so later
     * emissions and a recreated page don't open it again); a locked entry (a redirect page) forwards nothing.
     */
    fun open(
        navigator: RouteNavigator,
        action: ScheduleDetail,
        fragment: Fragment,
        scope: CoroutineScope,
        editingInfo: MyScheduleEditingInfo?,
        forwardedDeepLinkId: String?,
    ) {
        if (forwardedDeepLinkId == null || action.locked) return
        val arguments = fragment.arguments ?: android.os.Bundle().also { fragment.arguments = it }
        if (arguments.getBoolean(FORWARDED)) return
        arguments.putBoolean(FORWARDED, true)
        scope.launch { navigator.openPath(forwardedDeepLinkId, fragment) }
    }
}
