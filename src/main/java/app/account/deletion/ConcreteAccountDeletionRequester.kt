package app.account.deletion

import analytics.AnalyticsTracker
import app.api.ApiClient
import app.auth.signing.SigningService
import app.content3.UrlParamResolver
import app.secrets.SecretsHolder
import com.allevan.thuzi.ThuziRequest
import dependencies.AppDependencies
import registration.ThuziRegistrationManager
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks the Thuzi account deletion API to delete the registered attendee's account: POSTs
 * {locale, installation_id, email, attendee_id} to the content's apiUrl (its {param}s filled from
 * local storage), signed with the "accountDeletionApi" secret. Once the account is deleted, the attendee's
 * registration is cleared, which signs the account out.
 */
internal class ConcreteAccountDeletionRequester(
    private val secrets: SecretsHolder,
    private val signing: SigningService,
    private val registrationManager: ThuziRegistrationManager,
    private val apiClient: ApiClient,
    private val urlParamResolver: UrlParamResolver,
    // Taken by the binding; the outcome events are tracked by AccountDeletionViewModel.
    private val analyticsTracker: AnalyticsTracker,
    private val locale: Locale,
) : AccountDeletionRequester {

    override suspend fun deleteAccount(apiUrl: String?): AccountDeletionResult = try {
        val url = urlParamResolver.substitute(requireNotNull(apiUrl) { "No account deletion apiUrl" })
        val apiKey = secrets.secrets["accountDeletionApi"]
            ?: throw AccountDeletionException("accountDeletionApi secret missing")
        val attendeeId = registrationManager.attendeeId
            ?: throw AccountDeletionException("No registered attendee")
        val email = registrationManager.email
            ?: throw AccountDeletionException("No attendee email")
        val request = ThuziRequest.AccountDeletion(
            locale = locale.toLanguageTag(),
            installationId = urlParamResolver.storageReader.installationId.get(),
            email = email,
            attendeeId = attendeeId,
        )
        apiClient.deleteAccount(url, signing.sign(null, apiKey), request)
        registrationManager.clear()
        AccountDeletionResult.SUCCESS
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppDependencies.instance().logger.error("Account deletion failed: ${e.message}", e)
        AccountDeletionResult.FAIL
    }
}
