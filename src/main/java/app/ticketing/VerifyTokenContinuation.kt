package app.ticketing

import androidx.lifecycle.viewModelScope
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData
import i18n.translate
import app.navigation.RouteNavigator
import calrerel.VerifyTokenContinuation
import support.switchContext
import tasks.Dispatch

/**
 * Shows the validating state first, then checks the token on the background dispatcher within the
 * view model's scope.
 */
suspend fun LoginViewModel.verifyToken(token: String) {
    showState(LoginViewModel.Status.LOADING_VALIDATING_TOKEN)
    val viewModel = viewModelDelegate.value
    val apiUrl = (layoutData() as CalrerelLoginOnboardingLayoutData).apiUrl
    val verified = switchContext(
        viewModel.viewModelScope.coroutineContext + Dispatch.background,
        VerifyTokenContinuation(viewModel, apiUrl, token, null),
    )
    if (verified as Boolean) {
        val pageIdentified = findPageSource(this)
        // On success the page id is set only when a page source is found; without one nothing
        // further happens.
        if (pageIdentified != null) {
            pageIdentified.setPageId(pageIdDelegate.value, true)
        }
    }
    else {
        // On failure an error alert with a single OK button is shown.
        RouteNavigator.showAlertOptional(
            alertNavigatorDelegate.value,
            translate(translator(), "common.an_error_occured"),
            translate(translator(), "ticketing.calrerel.login.validating_account.error.message"),
            translate(translator(), "common.ok"),
            null,
            ValidationErrorAction(
                this,
                0,
            ),
            232,
        );
    }
}
