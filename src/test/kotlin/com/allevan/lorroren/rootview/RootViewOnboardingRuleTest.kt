package com.allevan.lorroren.rootview

import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.onboarding.OnboardingConfiguration
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The root view's rule, through the started app's container: app onboarding is shown while some
 * page of the onboarding configuration still passes its condition set, else the root feature.
 */
@RunWith(RobolectricTestRunner::class)
class RootViewOnboardingRuleTest {

    private val json: Json = AppDependencies.instance().inject()
    private val checker: ConditionSetChecker = AppDependencies.instance().inject()

    private fun page(id: String, platform: String) = """
        {"id":"$id","key":{"name":"LorroRen.OnboardingPage.Ad","version":1},
         "conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"Core.Platform","version":1},
         "params":{"platform":"$platform"},"fallback":false}}}}
    """

    private fun pagesShown(vararg pages: String): List<String> {
        val configuration = json.decodeFromString(
            OnboardingConfiguration.serializer(), """{"pages":[${pages.joinToString(",")}]}"""
        )
        return ConditionFilter.filterByConditions(configuration.pages, checker).map { it.id }
    }

    @Test
    fun rootConfigurationNamesTheRootFeature() {
        val configuration = json.decodeFromString(
            RootViewConfiguration.serializer(),
            """{"feature":{"key":{"name":"LorroRen.TabBar","version":1},"params":{"defaultTabIndex":0}}}"""
        )
        assertEquals(FeatureKey("LorroRen.TabBar", 1), configuration.feature.key)
    }

    @Test
    fun onboardingWhilePagesPassTheirConditionsElseTheRootFeature() {
        // A page for this platform passes: onboarding is still to be shown, with that page only.
        assertEquals(listOf("welcome"), pagesShown(page("welcome", "android"), page("ios-only", "ios")))
        // No page passes, or there are none: onboarding counts as completed, the root feature shows.
        assertEquals(emptyList<String>(), pagesShown(page("ios-only", "ios")))
        assertEquals(emptyList<String>(), pagesShown())
    }
}
