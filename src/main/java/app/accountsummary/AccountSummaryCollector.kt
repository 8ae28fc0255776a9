/*
 * Looks up the account provider named by the widget parameters and forwards each AccountInfo its
 * flow emits to the view callback. collect suspends while that flow runs. If no provider matches
 * the key, or the provider gives no flow, it returns without touching the view.
 */
package app.accountsummary

import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import kotlinx.coroutines.flow.FlowCollector

class AccountSummaryCollector(
    private val layout: AccountSummaryWidgetLayout,
    private val parameters: AccountSummaryWidgetParameters,
    private val accountSummaryView: (AccountProvider.AccountInfo) -> Unit,
) {

    suspend fun collect() {
        layout.accountProviderRegistry.resolve(parameters.provider.key)?.getInfo()?.collect(AccountInfoCollector(accountSummaryView))
    }

    /**
     * Adapts the plain callback to the FlowCollector that collect requires.
     */
    private class AccountInfoCollector(
        private val accountSummaryView: (AccountProvider.AccountInfo) -> Unit,
    ) : FlowCollector<AccountProvider.AccountInfo> {

        override suspend fun emit(value: AccountProvider.AccountInfo) {
            accountSummaryView.invoke(value)
        }
    }
}
