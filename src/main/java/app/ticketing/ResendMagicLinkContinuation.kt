/*
 * Builds the address by trimming and lowercasing the email field, and takes the API URL and link
 * from the screen's Calrerel layout data. It then runs sendMagicLink on the IO dispatcher, and the
 * Boolean result decides the outcome. True shows EMAIL_RESENT. False shows a localized error alert
 * whose action returns the screen to IDLE.
 */
package app.ticketing

import androidx.lifecycle.viewModelScope
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData
import app.localization.text.localized
import app.navigation.RouteNavigator
import kotlinx.coroutines.withContext as switchContext
import kotlinx.coroutines.Dispatchers as Dispatch
import java.util.Locale

// Sends the sign-in link again to the entered address and shows the outcome.
suspend fun LoginViewModel.resendMagicLink() {
    val viewModel = viewModelDelegate.value
    // Lowercasing with Locale.ROOT keeps the address independent of the device language; for
    // example, Turkish rules would turn "I" into a dotless i.
    val email = binding().tieEmail.text.toString().trim().lowercase(Locale.ROOT)
    val apiUrl = (layoutData() as CalrerelLoginOnboardingLayoutData).apiUrl
    val magicLink = (layoutData() as CalrerelLoginOnboardingLayoutData).magicLink
    // The call suspends until sendMagicLink returns. The view model scope's context supplies the
    // job the work runs under.
    val sent = switchContext(
        viewModel.viewModelScope.coroutineContext + Dispatch.IO,
    ) { viewModel.sendMagicLink(apiUrl, email, magicLink) }
    if (sent as Boolean) {
        showState(LoginViewModel.Status.EMAIL_RESENT)
    }
    else {
        alertNavigatorDelegate.value.showAlert(
            translator().localized("common.an_error_occured"),
            translator().localized("ticketing.calrerel.login.sending_email.error.message"),
            translator().localized("common.ok"),
            null,
            { showState(LoginViewModel.Status.IDLE) },
        )
    }
}
