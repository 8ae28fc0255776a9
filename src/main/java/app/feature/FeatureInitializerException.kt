/*
 * Failures that stop a feature layout from being built, as a sealed Throwable family so a when
 * over them can be exhaustive; FeatureInitializerBase.createLayout throws MissingParamsException
 * for null parameters and DecodeException when parseParams fails.
 */
package app.feature

import kotlinx.serialization.json.JsonElement

sealed class FeatureInitializerException : Throwable() {

    class MissingParamsException : FeatureInitializerException() {
        override val message: String get() = "[FeatureInitializerException] Couldn't retrieve Layout," +
                " parameters were required but not provided."
    }

    /**
     * The offending JSON is embedded in the message, which is rebuilt on every read.
     */
    class DecodeException(private val featureParameters: JsonElement) :
        FeatureInitializerException() {
        override val message: String get() = "[FeatureInitializerException] Couldn't decode parameters $featureParameters"
    }

    class RequirementsException(private val featureParameters: JsonElement) :
        FeatureInitializerException() {
        override val message: String get() = "[FeatureInitializerException] Provided " +
                "parameters doesn't meet the requirements to show this layout : $featureParameters"
    }
}
