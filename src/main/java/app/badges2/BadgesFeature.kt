/*
 * Turns a feature's raw JSON parameters into a BadgesData, then uses that data to build either a
 * badges sheet fragment or a redirection hash. parseParams has to produce the value passed to
 * buildLayout and buildRedirection, because both cast their Any argument to BadgesData and throw
 * ClassCastException for anything else. Both outputs pair the same FEATURE_KEY with the data's
 * link.
 */
package app.badges2

import parameters.ArgsHolder
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import androidx.fragment.app.Fragment as LayoutInstance
import resolution.Resolution
import app.serialization.JsonEncodable
import app.sheet.bindings.BadgesSheetFragment as SheetLayout
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.badges.initializer.BadgesData
import com.allevan.thuzi.badges.initializer.BadgesLayoutData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class BadgesFeature : FeatureInitializerBase<Any>() {

    companion object {
        val FEATURE_KEY = FeatureKey("Thuzi.Badges", 1)
    }

    override val featureKey: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): Any {
        // The Json instance is resolved from the dependency container with an empty argument list
        // each time parameters are parsed.
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(BadgesData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * The redirection hash is built the same way as in buildRedirection, so the sheet and a direct
     * redirect point to the same key and link.
     */
    override fun buildLayout(data: Any): LayoutInstance = (data as BadgesData).let {
        SheetLayout(
            BadgesLayoutData(
                screenNameAnalytics = it.screenNameAnalytics,
                redirectionHash = RedirectionHash(FEATURE_KEY, it.link),
                link = it.link
            )
        )
    }


    override fun buildRedirection(data: Any): RedirectionHash = (data as BadgesData).let {
        RedirectionHash(FEATURE_KEY, it.link)
    }
}
