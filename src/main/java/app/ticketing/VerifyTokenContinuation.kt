/*
 * Shows the validating state, then checks the token against the layout's API URL on the IO
 * dispatcher. On success, it sets the stored page id on the page source, passing true, if a page
 * source is found. On failure, it shows a localized error alert whose action is an
 * EnterEmailAction for this screen.
 */
package app.ticketing

import androidx.lifecycle.viewModelScope
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData
import app.localization.text.localized
import app.navigation.RouteNavigator
import kotlinx.coroutines.withContext as switchContext
import kotlinx.coroutines.Dispatchers as Dispatch

suspend fun LoginViewModel.verifyToken(token: String) {
    // The loading state is shown before the network call, so it stays visible while the call
    // suspends.
    showState(LoginViewModel.Status.LOADING_VALIDATING_TOKEN)
    val viewModel = viewModelDelegate.value
    val apiUrl = (layoutData() as CalrerelLoginOnboardingLayoutData).apiUrl
    val verified = switchContext(
        viewModel.viewModelScope.coroutineContext + Dispatch.IO,
    ) { viewModel.verifyToken(apiUrl, token) }
    if (verified as Boolean) {
        // When findPageSource returns null, a successful check does nothing further.
        val pageIdentified = findPageSource()
        if (pageIdentified != null) {
            pageIdentified.setPageId(pageIdDelegate.value, true)
        }
    }
    else {
        alertNavigatorDelegate.value.showAlert(
            translator().localized("common.an_error_occured"),
            translator().localized("ticketing.calrerel.login.validating_account.error.message"),
            translator().localized("common.ok"),
            null,
            EnterEmailAction(
                this,
            ),
        )
    }
}
