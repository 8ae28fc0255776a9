package deletionfeature

import app.account.deletion.AccountDeletionFragment
import app.feature.FeatureInitializerBase
import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.account.deletion.initializer.AccountDeletionData
import com.allevan.thuzi.account.deletion.initializer.AccountDeletionLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance

/** The account deletion screen (`{apiUrl, analytics}`): asks the deletion API at apiUrl to delete the attendee's account. */
class AccountDeletionFeature : FeatureInitializerBase<AccountDeletionData>() {

    override val featureKey = key

    override fun parseParams(element: JsonElement): AccountDeletionData =
        try {
            AppDependencies.instance().inject<Json>().decodeFromJsonElement(AccountDeletionData.serializer(), element)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }

    override fun buildLayout(data: AccountDeletionData): LayoutInstance =
        AccountDeletionFragment(AccountDeletionLayoutData(data.apiUrl, data.analytics, buildRedirection(data)))

    override fun buildRedirection(data: AccountDeletionData): RedirectionHash = RedirectionHash(key, data.apiUrl)

    companion object {
        /** Key chosen after the module's others (nothing in the app names it); to be checked against real content. */
        val key = FeatureKey("Thuzi.AccountDeletion", 1)
    }
}
