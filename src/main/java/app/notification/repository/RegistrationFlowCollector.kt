/*
 * Turns each incoming configuration into a push notification registration attempt and emits its
 * outcome. It compares the last stored registration with the current token, API URL, project and
 * locale, and unregisters the old one on a change. It then clears the record, skips an unchanged
 * registration, or registers through the signing client. A successful registration is written back
 * to local storage so the next configuration is compared against it.
 * ConcreteRegistrationStore.release is called on the missing-project, clearing, unchanged, success
 * and failure paths before emitting or throwing.
 */
package app.notification.repository

import app.content3.UrlParamResolver
import com.allevan.core.networking.CoreRequest
import com.allevan.core.notification.repository.Registration
import com.allevan.core.recipe.CoreConfiguration
import dependencies.AppDependencies
import kotlinx.coroutines.flow.FlowCollector
import storagegroups.notificationRepository

internal class RegistrationFlowCollector(
    private val collector: FlowCollector<RegistrationResult>,
    private val repository: ConcreteRegistrationStore,
    private val appId: String?,
    private val config: UrlParamResolver,
    private val enabled: Boolean,
) : FlowCollector<CoreConfiguration> {

    override suspend fun emit(value: CoreConfiguration) {
        val registrationStore = config.storageReader
        val apiUrl = value.notifications?.apiUrl
        val project = repository.projectStorage.currentProject()
        // A missing project breaks a precondition, so the store is released first and the
        // exception cannot skip the release.
        if (project == null) {
            val message = "Project should be set at this point."
            ConcreteRegistrationStore.release(repository)
            throw IllegalStateException(message)
        }
        val locale = AppDependencies.instance().locale.toLanguageTag()

        // The change check uses the storage resolved through the repository
        val previous = repository.localStorageProvider.value
            .storageReader.notificationRepository.lastRegistration.get()
        // A change is detected only when a previous registration exists; with none stored, nothing
        // is unregistered. Example: a previous token "A" against appId "B" gives true. The opt-in
        // flag is not compared here, so a change in enabled alone skips unregistering but still
        // leads to re-registering below.
        val hasChanged = previous != null && (
            previous.pushToken != appId ||
                previous.apiUrl != apiUrl ||
                previous.project != project ||
                previous.locale != locale
            )

        if (hasChanged) {
            val stored = registrationStore.notificationRepository.lastRegistration.get()
            if (stored != null) {
                // Unregister failures are logged and swallowed, so registration of the new values
                // still goes ahead.
                try {
                    repository.signingClient.unregister(
                        apiUrl = ConcreteRegistrationStore.resolveUrl(repository, stored.apiUrl),
                        projectId = ConcreteRegistrationStore.resolveProject(repository, stored.project),
                    )
                } catch (error: Throwable) {
                    repository.analyticsTracker.error(
                        "Failure to unregister notifications for ${stored.project}",
                        error,
                    )
                }
            }
        }
        // Without an API URL or token there is nothing to register, so the stored record is
        // cleared and the outcome is reported as success.
        if (apiUrl.isNullOrEmpty() || appId.isNullOrEmpty()) {
            registrationStore.notificationRepository.lastRegistration.set(null)
            ConcreteRegistrationStore.release(repository)
            collector.emit(RegistrationResult.Success)
            return
        }
        val lastRegistration = Registration(apiUrl, project, appId, enabled, locale)
        // A registration equal to the one already on record is skipped without a network call.
        if (lastRegistration == registrationStore.notificationRepository.lastRegistration.get()) {
            ConcreteRegistrationStore.release(repository)
            collector.emit(RegistrationResult.Success)
            return
        }
        val result: RegistrationResult = try {
            // The new registration is stored only after register returns, so a failed call leaves
            // the old record in place for the next comparison.
            ConcreteRegistrationStore.runSync(repository) {
                repository.signingClient.register(
                    apiUrl = ConcreteRegistrationStore.resolveUrl(repository, apiUrl),
                    projectId = ConcreteRegistrationStore.resolveProject(repository, project),
                    registration = CoreRequest.Registration(
                        registrationToken = appId,
                        locale = locale,
                        isOptin = enabled,
                    ),
                )
                registrationStore.notificationRepository.lastRegistration.set(lastRegistration)
                repository.analyticsTracker.info(
                    "Successfully registered to notifications for $project",
                )
                ConcreteRegistrationStore.release(repository)
                RegistrationResult.Success
            }
        } catch (error: Throwable) {
            repository.analyticsTracker.error("Failure to register notifications on $project", error)
            ConcreteRegistrationStore.release(repository)
            RegistrationResult.Failure(error)
        }

        collector.emit(result)
    }
}
