/*
 * Onboarding page resolver for the main action card. It decodes the page's JSON parameters into
 * MainActionCardData and builds the card's layout page from them. decodeParams takes a Json
 * instance from the app dependency container and logs and rethrows any SerializationException.
 * createLayout copies the decoded fields, the page id and the analytics into
 * MainActionCardLayoutData. The page is always available.
 */
package onboarding

import com.allevan.lorroren.onboarding.maincard.MainActionCardData
import com.allevan.lorroren.onboarding.maincard.MainActionCardLayoutData
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import dependencies.AppDependencies as Dependencies
import parameters.Parameters
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.onboarding2.BaseLayoutResolver
import app.maincard.MainActionCardFragment as MainActionCardLayoutPage
import app.pages.id.PageIdentified
import app.serialization.JsonEncodable
import resolution.Resolution as Results

class MainActionCardPage : BaseLayoutResolver<MainActionCardData>() {

    companion object {
        val pageKey = OnboardingPageKey("LorroRen.OnboardingPage.MainActionCard", 1)
    }

    override fun isAvailable(): Boolean = true

    override fun decodeParams(params: JsonElement): MainActionCardData {
        val encodableCompanion = JsonEncodable.Companion
        val container = Dependencies.instance()
        val args = arrayOf<Any?>()
        // Json is resolved with an empty parameter list, and the cast throws if the resolved value
        // is not a Json.
        val json = Results.unwrap(container.resolve(Json::class, Unit, Parameters(*args))) as Json
        val data = try {
            json.decodeFromJsonElement(MainActionCardData.serializer(), params)
        } catch (e: SerializationException) {
            Dependencies.instance().logger.error(
                "JsonElement decoding of ${encodableCompanion.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so callers still see the decoding failure.
            throw e
        }
        return data
    }

    override fun createLayout(params: MainActionCardData?, pageId: String): PageIdentified {
        // params is nullable in the signature, but a null value or one of another type makes this
        // cast throw, so callers must pass decoded data.
        val data = params as MainActionCardData
        return MainActionCardLayoutPage(
            MainActionCardLayoutData(
                title = data.title,
                text = data.text,
                backgroundImage = data.backgroundImage,
                skipButton = data.skipButton,
                mainButton = data.mainButton,
                onboardingPageLayoutData = OnboardingPageLayoutData(
                    pageId = pageId,
                    analytics = data.analytics
                )
            )
        )
    }
}
