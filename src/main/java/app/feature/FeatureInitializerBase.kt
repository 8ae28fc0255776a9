package app.feature

import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * Base Implementation for a [FeatureInitializer] responsible for creating a [LayoutInstance]
 * which needs parameters decoded from a [JsonElement] for its construction.
 * @param R The decoded parameters used to create the layouts which are part of this feature
 */
abstract class FeatureInitializerBase<R> : FeatureInitializer {

    /**
     * Create a [LayoutInstance] from the given feature parameters.
     */
    override fun createLayout(param: JsonElement?): LayoutInstance {
        // Null is an error here, unlike in parseRedirection, which falls back to a hash with no
        // data.
        if (param == null) throw FeatureInitializerException.MissingParamsException()
        // Any failure from parseParams, not only a decoding error, becomes a DecodeException that
        // carries the raw parameters. The original cause is not attached.
        val data = runCatching { parseParams(param) }.getOrElse {
            throw FeatureInitializerException.DecodeException(param)
        }
        // buildLayout runs outside runCatching, so its exceptions propagate unchanged.
        return buildLayout(data)
    }

    /**
     * Parse a data object containing feature specific parameters
     */
    override fun parseRedirection(param: JsonElement?): RedirectionHash {
        // Missing parameters are not an error here. The hash carries only the feature key.
        if (param == null) return RedirectionHash(featureKey, null)
        // Failures in parseParams or buildRedirection are logged and give the same key-only hash,
        // so errors from either step never escape.
        return runCatching { param.let(::parseParams).let(::buildRedirection) }.getOrElse {
            AppDependencies.instance().logger.error("Error parsing FeatureParams $param", it)
            RedirectionHash(featureKey, null)
        }
    }

    /**
     * Create a [LayoutInstance] from the given decoded parameters.
     */
    abstract fun buildLayout(data: R): LayoutInstance

    /**
     * Parse generic [JsonElement] and extract Layout related information in order to provide a
     * [RedirectionHash].
     */
    abstract fun parseParams(element: JsonElement): R

    /**
     * Create the [RedirectionHash] associated to the decoded parameters given in parameter.
     */
    abstract fun buildRedirection(data: R): RedirectionHash
}
