package draftcontent

import app.auth.signing.CoreAPI
import app.config.ConfigurationRepository
import app.content3.UrlParamResolver
import app.preferences.localPreferences
import app.remotestate.RemoteStateWriter
import av.h_2

internal class ConcreteDraftContentManager(
    private val configProvider: kq.a_2<UrlParamResolver>,
    private val repository: ConfigurationRepository,
    private val coreAPI: CoreAPI,
    private val serviceProvider: kq.a_2<RemoteStateWriter>,
    private val scope: nv.b_2,
) : DraftContentManager {
    override var passcode: String?
        get() = localPreferences(configuration.preferencesStore).draftPasscode.get()
        private set(passcode) {
            localPreferences(configuration.preferencesStore).draftPasscode.set(passcode)
        }

    /**
     * Returns without storing anything if the configuration, transport layer or token is missing.
     */
    override suspend fun setPasscode(passcode: String) {
        val configuration = repository.configuration.value ?: return
        val transportLayer = configuration.transportLayer ?: return
        val token = transportLayer.token ?: return

        // The request runs before the passcode is stored, so if it throws, nothing is saved or
        // written remotely.
        coreAPI.request(token, "Token $passcode")

        this.passcode = passcode
        serviceProvider.a().writeEntry(RemoteStateEntry(true, scope), null)
    }

    /**
     * Clears the stored passcode first, then writes a false remote entry.
     */
    override fun removePasscode() {
        passcode = null
        serviceProvider.a().writeEntry(RemoteStateEntry(false, scope), null)
    }

    override fun observePasscode(): h_2<String?> =
        localPreferences(configuration.preferencesStore).draftPasscode.flow

    /**
     * Re-resolved from the provider on every access.
     */
    val configuration: UrlParamResolver
        get() = configProvider.a()
}
