/*
 * Resolves the Calrerel login onboarding page in two steps. decodeParams turns raw JSON parameters
 * into CalrerelLoginOnboardingData, and createLayout packs that data and the page id into a
 * LoginViewModel. The Json decoder is fetched from the shared dependency container on each decode
 * rather than held in a field. createLayout expects the value decodeParams returned.
 */
package app.calrerel.login

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution.unwrap as unwrapInstance
import app.onboarding2.BaseLayoutResolver
import app.pages.id.PageIdentified
import app.serialization.JsonEncodable
import app.ticketing.LoginViewModel
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingData
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

public class CalrerelLoginPage : BaseLayoutResolver<CalrerelLoginOnboardingData>() {

    /**
     * Reports the page as available unconditionally; nothing is checked.
     */
    override fun isAvailable(): Boolean
        = true

    override fun decodeParams(params: JsonElement): CalrerelLoginOnboardingData {
        // Resolved with no extra arguments, then unwrapped before the cast to Json.
        val json = unwrapInstance(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(CalrerelLoginOnboardingData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // The failure is logged, then rethrown, so callers still see the
            // SerializationException and no partial data is returned.
            throw e
        }
        return decoded
    }

    override fun createLayout(params: CalrerelLoginOnboardingData?, pageId: String): PageIdentified {
        // Throws ClassCastException unless params is the CalrerelLoginOnboardingData that
        // decodeParams returns.
        params as CalrerelLoginOnboardingData

        // The layout data carries the API URL, magic link and images straight from params; the
        // page id and analytics are nested in a separate OnboardingPageLayoutData.
        return LoginViewModel(
            CalrerelLoginOnboardingLayoutData(
                params.apiUrl,
                params.magicLink,
                params.images,
                OnboardingPageLayoutData(
                    pageId,
                    params.analytics
                )
            )
        )
    }

    public companion object {

        public val PAGE_KEY: OnboardingPageKey = OnboardingPageKey("Ticketing.Calrerel.Login", 1)
    }
}
