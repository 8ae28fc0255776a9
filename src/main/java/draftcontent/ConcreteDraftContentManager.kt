/*
 * Stores a draft passcode in local preferences and reports whether one is set to a remote state
 * writer. setPasscode first needs a configuration, its transport layer and that layer's token from
 * the repository's current flow value; if any of them is null, it returns without storing
 * anything. Otherwise it sends the passcode through coreAPI, then saves it and writes an enabled
 * entry. removePasscode clears it and writes a disabled entry.
 */
package draftcontent

import app.auth.signing.CoreAPI
import configuration.ConfigurationHolder
import app.content3.UrlParamResolver
import app.preferences.localPreferences
import app.remotestate.RemoteStateWriter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

internal class ConcreteDraftContentManager(
    private val configProvider: kq.LazyInstance<UrlParamResolver>,
    private val repository: ConfigurationHolder,
    private val coreAPI: CoreAPI,
    private val serviceProvider: kq.LazyInstance<RemoteStateWriter>,
    private val scope: Json,
) : DraftContentManager {
    override var passcode: String?
        get() = localPreferences(configuration.localStorageContainer).draftPasscode.get()
        private set(passcode) {
            localPreferences(configuration.localStorageContainer).draftPasscode.set(passcode)
        }

    override suspend fun setPasscode(passcode: String) {
        val configuration = repository.flow.value ?: return
        val transportLayer = configuration.transportLayer ?: return
        val token = transportLayer.token ?: return

        // If this request throws, the passcode is not saved and no remote entry is written,
        // because the later steps are skipped.
        coreAPI.request(token, "Token $passcode")

        this.passcode = passcode
        serviceProvider.get().writeEntry(DraftContentRemoteState(true, scope), null)
    }

    override fun removePasscode() {
        passcode = null
        serviceProvider.get().writeEntry(DraftContentRemoteState(false, scope), null)
    }

    override fun observePasscode(): Flow<String?> =
        localPreferences(configuration.localStorageContainer).draftPasscode.flow

    val configuration: UrlParamResolver
        get() = configProvider.get()
}
