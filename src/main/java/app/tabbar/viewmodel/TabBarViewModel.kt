package app.tabbar.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.conditions2.ConditionSetChecker
import app.feature.FeatureResolver
import app.feature.FeatureResolverException
import app.item.keys.EventParameter
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import dependencies.AppDependencies

/**
 * The tab bar's view model (bound as ViewModel under its class by TabBarAssembly): builds each
 * tab's feature layout, checks the tabs' visibility conditions and holds the tab bar's analytics
 * context.
 */
class TabBarViewModel(
    private val featureResolver: FeatureResolver,
    val conditionChecker: ConditionSetChecker,
) : ViewModel() {

    /** The analytics parameters the tab bar adds (the selected tab's name). */
    val analyticsContext = AnalyticsContext()

    /** The layout of [feature], or null when the feature is unknown or its parameters don't decode. */
    fun fragmentFor(feature: FeatureInfo): Fragment? =
        try {
            featureResolver.createLayout(feature)
        } catch (e: FeatureResolverException) {
            AppDependencies.instance().logger.error("Tab feature ${feature.key} unavailable", e)
            null
        } catch (e: Exception) {
            AppDependencies.instance().logger.error("Tab feature ${feature.key} unavailable", e)
            null
        }

    class AnalyticsContext {
        val parameters: MutableMap<EventParameter, String> = linkedMapOf()
    }
}
