package presentation

import androidx.lifecycle.ViewModel
import app.item.keys.EventName
import app.item.keys.EventVisitor
import app.localization.text.localized
import app.metrics.MetricsProvider
import app.modules.core.ScreenEvent
import app.rootview.RootViewFactory
import app.screen.arguments.ScreenArguments
import dependencies.AppDependencies
import dependencies.inject
import localization.Localization
import recipe.TrackingSession
import registration.ThuziRegistrationManager

/**
 * The logout screen: its texts (keys thuzi.logout.*), the screen's analytics, the attendee's registration to clear
 * and the account to sign out of.
 */
class LogoutViewModel(
    val session: ThuziRegistrationManager = AppDependencies.instance().inject(),
    val account: Account = Account(AppDependencies.instance().inject()),
    val events: Events = Events(),
) : ViewModel() {

    val uiData: LogoutUiData = AppDependencies.instance().inject<Localization>().let {
        LogoutUiData(
            title = it.localized("thuzi.logout.title"),
            description = it.localized("thuzi.logout.description"),
            buttonTitle = it.localized("thuzi.logout.button"),
        )
    }

    /** The signed-in app: signing out builds the root layout again, now without the registration. */
    class Account(private val rootLayoutManager: RootViewFactory) {
        suspend fun signOut() = rootLayoutManager.resolveSuspend()
    }

    /** Tracks the screen view (screen type thuzi_logout) and the tap (event thuzi_logout/logout_tap). */
    class Events {
        fun post(event: LogoutEvent) {
            val container = AppDependencies.instance()
            when (event) {
                is LogoutEvent.ScreenShown ->
                    TrackingSession.track(container, ScreenArguments(ScreenEvent(event.data.analytics.screenName, "thuzi_logout"), emptyMap()))
                LogoutEvent.LogoutTapped -> TrackingSession.track(container, LogoutTapEvent)
            }
        }
    }

    private object LogoutTapEvent : EventVisitor {
        override fun visit(provider: MetricsProvider) {
            provider.logEvent(EventName("thuzi_logout/logout_tap"), emptyMap())
        }
    }
}
