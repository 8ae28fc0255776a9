package content

import analytics.AnalyticsTracker
import app.content.serializers.ContentRepository
import app.content.serializers.ContentStatus
import app.content3.UrlParamResolver
import app.remotestate.RemoteStateWriter
import com.allevan.lorroren.accountprovider.AccountProviderLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kq.LazyInstance
import recipe.RegistrationConfigurationHolder
import registration.ThuziRegistrationManager
import service.ServiceContract

/**
 * Thuzi's start-up service (`content.di.SingletonFactory` builds it with the dependencies below): from its creation
 * at start, each content applied with a Thuzi registration configuration sends the registered attendee's Thuzi state
 * to the remote state of the project it makes current, so a registration of an earlier run reaches it too.
 */
class ContentDependencies(
    localStorage: LazyInstance<UrlParamResolver>,
    private val registrationManager: ThuziRegistrationManager,
    remoteStateWriter: RemoteStateWriter,
    accountProviders: AccountProviderLookup,
    private val registrationConfiguration: RegistrationConfigurationHolder,
    currentProject: ContentStatus,
    scope: CoroutineScope,
    contentRepository: ContentRepository,
    analyticsTracker: AnalyticsTracker,
) : ServiceContract {

    init {
        scope.launch {
            contentRepository.contentsFlow.filterNotNull().collect {
                if (registrationConfiguration.configuration != null && registrationManager.attendeeId != null) {
                    registrationManager.dispatchState()
                }
            }
        }
    }
}
