/*
 * Emits null into the view model's replayed channel so the pending route is cleared, empties the
 * intent's extras, action and data, then redirects the presenter.
 */
package app.appcompat

import android.os.Bundle
import com.allevan.lorroren.navigation.route.Route

class SetupRedirectionJob(private val activity: MainActivityBase) {

    suspend operator fun invoke(route: Route) {
        activity.viewModel.channel.emit(null)

        activity.intent.replaceExtras(null as Bundle?)
        activity.intent.action = ""
        activity.intent.data = null
        activity.presenter.redirectTo(route)
    }
}
