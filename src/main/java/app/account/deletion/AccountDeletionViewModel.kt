package app.account.deletion

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.item.keys.EventName
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The account deletion screen's state: [deleteAccount] sends the request on [dispatcher], tracks
 * account_deletion/success or /fail and publishes the [Result] in [resultState] (null until then).
 */
internal class AccountDeletionViewModel(
    internal val requester: AccountDeletionRequester,
    internal val events: AnalyticsTracker,
    private val dispatcher: CoroutineContext,
) : ViewModel() {

    val resultState = MutableStateFlow<Result?>(null)

    /** The primary button: asks the API at [apiUrl] to delete the account. */
    fun deleteAccount(apiUrl: String) {
        viewModelScope.launch(dispatcher) {
            PrimaryButtonClickContinuation(this@AccountDeletionViewModel, apiUrl).invokeSuspend()
        }
    }

    enum class Result { SUCCESS, FAIL }

    /** The analytics event of an outcome, logged under its name without parameters. */
    sealed class Event(val name: String) : EventVisitor {
        override fun visit(metrics: MetricsProvider) {
            metrics.logEvent(EventName(name), emptyMap())
        }

        class Success(name: String) : Event(name)
        class Fail(name: String) : Event(name)
    }
}
