/*
 * Checks the interests picker, built from the interests recipe loaded before each test, both as a
 * feature from the resolver and as a page inside onboarding. The picker renders with Compose, so
 * the tests read its semantics tree: nodes marked Selected are the interest cards, and clicks run
 * their OnClick actions directly. Each selection is checked through the IsAnInterest and
 * NoInterest conditions, which read the same stored interests the picker writes.
 */
package com.allevan.lorroren.interests

import testcontent.startMainActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.interests.ui.InterestsFragment
import app.onboarding.OnboardingFragment
import app.webview.config.RootConfig
import com.allevan.app.MainActivity
import com.allevan.core.conditions.ConditionInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.onboarding.pages.OnboardingState
import com.allevan.pax.R
import config.RecipeConfiguration
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import recipe.InterestsRecipe
import testcontent.composeNodes
import testcontent.loadContentColors
import testcontent.text
import testcontent.loadRecipe
import testcontent.waitFor

/** LorroRen.InterestsPicker as a feature and as an onboarding page, over the content's interests. */
@RunWith(RobolectricTestRunner::class)
class InterestsPickerTest {

    private val container = AppDependencies.instance()

    @Before
    fun content() {
        loadContentColors()
        // Food has order 2 and Music order 1, so the picker must show Music first even though Food
        // comes first in the list.
        loadRecipe(container.inject<InterestsRecipe>("recipe"), """{"interests":[
            {"id":"food","name":"Food","order":2,"analyticsName":"food"},
            {"id":"music","name":"Music","order":1,"analyticsName":"music","tags":["stage"]}]}""")
    }

    private fun nodes(fragment: InterestsFragment) = composeNodes(fragment.requireView().findViewById<ComposeView>(R.id.composeView)!!)

    /** The interest cards: each tells its selection. */
    private fun toggles(fragment: InterestsFragment) = nodes(fragment).filter { SemanticsProperties.Selected in it.config }

    private val SemanticsNode.isChecked get() = config[SemanticsProperties.Selected]

    /**
     * Invokes the semantics click action without a touch event; the !! fails the test if the node
     * has no action.
     */
    private fun SemanticsNode.performClick() = config[SemanticsActions.OnClick].action!!.invoke()

    private fun isAnInterest(id: String) = container.inject<JsonConditionEvaluator>(ConditionInfo.Key("LorroRen.IsAnInterest"))
        .matches(Json.parseToJsonElement("""{"interestId":"$id"}"""))

    private fun noInterest() = container.inject<JsonConditionEvaluator>(ConditionInfo.Key("LorroRen.NoInterest")).matches(null)

    @Test
    fun theFeatureListsTheInterestsInOrderAndStoresTheSelectionTheConditionsRead() {
        val params = Json.parseToJsonElement("""{"title":"Your interests","subtitle":"Pick <b>some</b>","analytics":{"screenName":"Interests"}}""")
        val layout = container.inject<FeatureResolver>().createLayout(FeatureInfo(FeatureKey("LorroRen.InterestsPicker", 1), params)) as InterestsFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // The cards may appear only after the fragment is attached, so the test waits for them
        // rather than reading them at once.
        waitFor { toggles(layout).isNotEmpty() }

        // The subtitle's <b> markup is not part of the shown text, so Pick <b>some</b> reads as
        // Pick some.
        assertEquals(listOf("Your interests", "Pick some"), nodes(layout).map { it.text }.filter { it.startsWith("Your") || it.startsWith("Pick") })
        assertEquals(listOf("Music", "Food"), toggles(layout).map { it.text })
        assertTrue(noInterest())

        // Index 0 is Music, because of the order values.
        toggles(layout)[0].performClick()
        waitFor { toggles(layout)[0].isChecked }
        assertTrue(isAnInterest("music"))
        assertFalse(isAnInterest("food"))
        assertFalse(noInterest())

        // A second click on the same card deselects it and returns both conditions to their
        // starting results.
        toggles(layout)[0].performClick()
        waitFor { !toggles(layout)[0].isChecked }
        assertFalse(isAnInterest("music"))
        assertTrue(noInterest())
    }

    @Test
    fun theOnboardingPageKeepsTheSelectionAndItsDoneButtonCompletesIt() {
        // The root feature is onboarding with an empty page list of its own; the recipe
        // configuration then supplies the single interests page.
        loadRecipe(container.inject<RootConfig>("recipe"), """{"feature":{"key":{"name":"LorroRen.Onboarding","version":1},
            "params":{"pages":[],"redirectionId":"home"}}}""")
        loadRecipe(container.inject<RecipeConfiguration>("recipe"), """{"pages":[{"id":"interests",
            "key":{"name":"LorroRen.InterestsPicker","version":1},"params":{"title":"Welcome","analytics":{"screenName":"Interests"}}}]}""")
        val activity = startMainActivity().get()
        // Finds the picker inside the onboarding fragment's page container, or gives null once
        // onboarding has gone or another page shows.
        fun page() = (activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingFragment)
            ?.childFragmentManager?.findFragmentById(R.id.onboardingPageContainer) as? InterestsFragment
        waitFor { page()?.let { toggles(it).size } == 2 }

        // Index 1 is Food, the card with order 2.
        toggles(page()!!)[1].performClick()
        waitFor { toggles(page()!!)[1].isChecked }
        nodes(page()!!).single { it.text == "OK" }.performClick()
        waitFor { page() == null }
        assertTrue(isAnInterest("food"))
        // The onboarding state records the completed page by the id the recipe gave it.
        assertEquals(setOf("interests"), OnboardingState(container.inject<UrlParamResolver>().projectStore).pages.get())
    }
}
