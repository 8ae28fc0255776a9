/*
 * Checks that onboarding pages drop out once they are stored as completed for the current project.
 * Two pages are decoded from JSON, each guarded by a PageCompletion condition on its own id.
 * ConditionFilter.filterByConditions keeps the pages whose condition set passes under the injected
 * ConditionSetChecker. OnboardingState over a project store writes the completed set that the
 * condition reads. The condition's evaluator is also looked up by its key to check how it treats
 * incomplete params.
 */
package com.allevan.lorroren.onboarding

import app.conditions.ConditionException
import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import com.allevan.lorroren.onboarding.pages.OnboardingState
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Completed onboarding pages are stored per project and hide their pages through the page-completion condition. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPageCompletionTest {

    private val json: Json = AppDependencies.instance().inject()
    private val checker: ConditionSetChecker = AppDependencies.instance().inject()

    /**
     * Builds a page whose only condition, "p", is PageCompletion for the page's own id with
     * completed false. The page therefore passes while its id is not among the completed pages.
     */
    private fun page(id: String) = """
        {"id":"$id","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1},
         "conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"LorroRen.Onboarding.PageCompletion","version":1},
         "params":{"pageId":"$id","completed":false},"fallback":false}}}}
    """

    /**
     * Decodes the pages again on every call, so each result reflects the completed set stored at
     * that moment. Ids keep the configuration's order, welcome then interests.
     */
    private fun pagesShown(): List<String> {
        val configuration = json.decodeFromString(
            OnboardingConfiguration.serializer(), """{"pages":[${page("welcome")},${page("interests")}]}"""
        )
        return ConditionFilter.filterByConditions(configuration.pages, checker).map { it.id }
    }

    @Test
    fun aCompletedPageIsNoLongerShownInItsProjectOnly() {
        val resolver: UrlParamResolver = AppDependencies.instance().inject()
        assertEquals(listOf("welcome", "interests"), pagesShown())

        // Storing "welcome" in the default project's store makes its condition fail, so only
        // "interests" remains.
        OnboardingState(resolver.projectStore).pages.set(setOf("welcome"))
        assertEquals(listOf("interests"), pagesShown())
        // Another project keeps its own completed pages.
        assertEquals(emptySet<String>(), OnboardingState(resolver.withProject("other-project").projectStore).pages.get())
    }

    @Test
    fun paramsWithoutTheCompletedFlagAreRejected() {
        // The evaluator is looked up by OnboardingPageCompletionCondition.key.
        val condition: JsonConditionEvaluator = AppDependencies.instance().inject(OnboardingPageCompletionCondition.key)
        // Without "completed", matches throws ConditionException rather than returning false.
        assertThrows(ConditionException::class.java) {
            condition.matches(buildJsonObject { put("pageId", JsonPrimitive("welcome")) })
        }
    }
}
