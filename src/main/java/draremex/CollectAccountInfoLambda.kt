/*
 * Looks up an account provider by the parameters' key and copies each info value it emits into the
 * shared state.
 */
package draremex

import com.allevan.lorroren.widgets.initializer.AccountProfileWidgetParameters
import kotlinx.coroutines.CoroutineScope

internal class CollectAccountInfoLambda(
    private val layout: AccountProfileWidgetLayout,
    private val parameters: AccountProfileWidgetParameters,
    private val state: AccountProfileState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val provider = layout.registry.resolve(parameters.provider.key)
        if (provider != null) {
            val type = parameters.provider.params
            // Each emitted value overwrites state.info, so the state keeps only the latest one.
            provider.getInfo().collect { state.info = it }
        }
    }
}
