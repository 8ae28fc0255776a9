/*
 * Cold flow of registration results. Each collection subscribes to the upstream configuration flow
 * and sends its values through a new RegistrationFlowCollector. That collector emits one result
 * per configuration or throws.
 */
package app.notification.repository

import app.content3.UrlParamResolver
import com.allevan.core.recipe.CoreConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationFlow(
    private val upstream: Flow<CoreConfiguration>,
    private val repository: ConcreteRegistrationStore,
    private val appId: String?,
    private val config: UrlParamResolver,
    private val enabled: Boolean,
) : Flow<RegistrationResult> {

    override suspend fun collect(collector: FlowCollector<RegistrationResult>) {
        return upstream.collect(RegistrationFlowCollector(collector, repository, appId, config, enabled))
    }
}
