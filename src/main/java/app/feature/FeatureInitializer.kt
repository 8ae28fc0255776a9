package app.feature

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * Turns optional feature parameters into a layout and a redirection hash for one feature key.
 */
interface FeatureInitializer {

    /** The [FeatureKey] associated to this FeatureInitializer. */
    val featureKey: FeatureKey

    /**
     * Create the [LayoutInstance] from the given feature parameters
     * @param param The feature parameters used to create this layout
     * @return The [LayoutInstance] associated to this [FeatureInitializer]
     */
    fun createLayout(param: JsonElement?): LayoutInstance

    /**
     * Parse a data object ([JsonElement]) containing feature specific parameters
     * @param param The feature parameters
     * @return The [RedirectionHash] used by the feature to redirect the navigation
     */
    fun parseRedirection(param: JsonElement?): RedirectionHash
}
