package app.feature

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * Base interface to create Feature Layout
 * @see [FeatureInitializer]
 */
interface FeatureResolver {

    /**
     * Create a [FeatureInitializer] from given [FeatureInfo]
     * @param info The information related to the layout/feature to create
     * @see FeatureInitializer
     */
    fun createInitializer(info: FeatureInfo): FeatureInitializer

    /**
     * Create a [LayoutInstance] from given [FeatureInfo]
     * @param info The information related to the layout/feature to create
     * @see FeatureInitializer
     */
    fun createLayout(info: FeatureInfo): LayoutInstance
}
