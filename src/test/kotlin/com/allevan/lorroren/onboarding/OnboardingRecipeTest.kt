/*
 * Loads an onboarding recipe from a fresh temp folder into the ConfigurationHolder. The pending
 * pages are then read the same way the root view does: the holder's pages that pass their
 * condition sets under the ConditionSetChecker. Storing the page as completed in the project store
 * empties that list. A rewritten file that fails to decode throws out of loadFromFile and leaves
 * the holder's earlier configuration in place.
 */
package com.allevan.lorroren.onboarding

import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import app.config.ConfigurationHolder
import app.content3.UrlParamResolver
import com.allevan.lorroren.onboarding.pages.OnboardingState
import config.RecipeConfiguration
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The content's onboarding recipe gives the root view the app onboarding it shows until its pages are completed. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRecipeTest {

    @Test
    fun theOnboardingRecipeGivesTheRootViewItsPendingPages() {
        val recipe: RecipeConfiguration = AppDependencies.instance().inject("recipe")
        // createTempFile reserves a unique name. Deleting that file and making a directory under
        // the same name gives an empty folder.
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        // The file is named after the recipe, so loading the folder picks it up.
        File(dir, "${recipe.name}.json").writeText("""{"pages":[
            {"id":"welcome","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1},
             "conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"LorroRen.Onboarding.PageCompletion","version":1},
             "params":{"pageId":"welcome","completed":false},"fallback":false}}}}]}""")
        runBlocking { recipe.loadFromFile(dir) }

        // What ConcreteRootLayoutManager reads: the holder's pages that still pass their condition sets.
        val holder: ConfigurationHolder = AppDependencies.instance().inject()
        val checker: ConditionSetChecker = AppDependencies.instance().inject()
        // A lambda, so each call filters the holder's current value. The `!!` fails the test if no
        // onboarding configuration was published.
        val pending = { ConditionFilter.filterByConditions(holder.onboardingConfiguration.value!!.pages, checker).map { it.id } }
        assertEquals(listOf("welcome"), pending())
        val resolver: UrlParamResolver = AppDependencies.instance().inject()
        OnboardingState(resolver.projectStore).pages.set(setOf("welcome"))
        assertEquals(emptyList<String>(), pending())

        // A malformed onboarding file keeps the previous onboarding.
        File(dir, "${recipe.name}.json").writeText("""{"pages":[{"id":"x"}]}""")
        // The page "x" has no key, so decoding throws SerializationException out of loadFromFile.
        assertThrows(SerializationException::class.java) { runBlocking { recipe.loadFromFile(dir) } }
        // single() also checks that the kept configuration still has exactly one page.
        assertEquals("welcome", holder.onboardingConfiguration.value!!.pages.single().id)
    }
}
