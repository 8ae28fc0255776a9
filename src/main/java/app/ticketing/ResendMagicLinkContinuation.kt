package app.ticketing

import androidx.lifecycle.viewModelScope
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData
import i18n.translate
import app.navigation.RouteNavigator
import app.calrerel.login.SendMagicLinkContinuation
import support.switchContext
import tasks.Dispatch
import java.util.Locale

// Sends the sign-in link again to the entered address and shows the outcome.
suspend fun LoginViewModel.resendMagicLink() {
    val viewModel = viewModelDelegate.value
    // Trimmed and lowercased with Locale.ROOT, so the address sent does not depend on the device
    // locale.
    val email = binding().tieEmail.text.toString().trim().lowercase(Locale.ROOT)
    val apiUrl = (layoutData() as CalrerelLoginOnboardingLayoutData).apiUrl
    val magicLink = (layoutData() as CalrerelLoginOnboardingLayoutData).magicLink
    // Runs on the background dispatcher inside the view model's scope, so cancelling that scope
    // cancels the send. The result must be a Boolean.
    val sent = switchContext(
        viewModel.viewModelScope.coroutineContext + Dispatch.background,
        SendMagicLinkContinuation(viewModel, apiUrl, email, magicLink, null),
    )
    if (sent as Boolean) {
        showState(LoginViewModel.Status.EMAIL_RESENT)
    }
    else {
        // On failure an error alert with a single OK button is shown.
        RouteNavigator.showAlertOptional(
            alertNavigatorDelegate.value,
            translate(translator(), "common.an_error_occured"),
            translate(translator(), "ticketing.calrerel.login.sending_email.error.message"),
            translate(translator(), "common.ok"),
            null,
            TransferFunction(
                this,
                0,
            ),
            232,
        );
    }
}
