/*
 * Covers the Ad onboarding page. Before every test, content colors and an assets recipe listing
 * only sale.png are loaded, so sale.png is the only image the content has. Two tests start
 * MainActivity with an ad page followed by a card, and watch the ad complete through its close
 * button or its autoCloseTimeout. Two others build the page directly through the LayoutResolver
 * bound under AdOnboardingPageProvider.pageKey. The last checks the weighted pick on its own with
 * a seeded Random.
 */
package com.allevan.lorroren.onboarding.ads

import testcontent.startMainActivity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import app.content3.UrlParamResolver
import app.maincard.MainActionCardFragment
import app.menu.AdOnboardingFragment
import app.onboarding.OnboardingFragment
import app.onboarding2.BaseLayoutResolver
import app.onboarding2.LayoutResolver
import app.webview.config.RootConfig
import com.allevan.app.MainActivity
import com.allevan.core.asset.recipe.AssetsRecipe
import com.allevan.lorroren.onboarding.pages.OnboardingState
import com.allevan.pax.R
import config.RecipeConfiguration
import dependencies.AppDependencies
import dependencies.inject
import java.time.Duration
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parameters.ArgsHolder
import selection.pick
import testcontent.loadContentColors
import testcontent.show
import weighting.Weighted
import testcontent.loadRecipe
import testcontent.waitFor

/** The ad onboarding page: a weighted pick among the ads whose image the content has, closed by tap or timeout. */
@RunWith(RobolectricTestRunner::class)
class AdOnboardingPageTest {

    /**
     * The image name also forms the accessibility label and the analytics item name and id. The
     * timeout test shows the ad still present at 4 seconds and replaced by 6, with the value 5.
     */
    private fun ad(image: String, weight: Int, timeout: Int = 5) = """{"analytics":{"itemName":"$image ad","itemId":"id-$image"},
        "image":"$image","accessibilityLabel":"Ad $image","weight":$weight,"autoCloseTimeout":$timeout}"""

    private fun adPage(vararg ads: String) = """{"ads":[${ads.joinToString(",")}],"analytics":{"featureName":"Festival"}}"""

    @Before
    fun content() {
        loadContentColors()
        loadRecipe(AppDependencies.instance().inject<AssetsRecipe>("recipe"),
            """{"eventId":"pax","assets":[{"name":"sale.png","url":"https://cdn.example/sale.png"}]}""")
    }

    /**
     * The root feature has no pages of its own, so only the recipe's ad and card pages are shown.
     * A lookup is returned instead of the fragment, because the activity's fragment can be
     * replaced.
     */
    private fun startWithAdThenCard(): () -> OnboardingFragment? {
        loadRecipe(AppDependencies.instance().inject<RootConfig>("recipe"), """{"feature":{"key":{"name":"LorroRen.Onboarding","version":1},
            "params":{"pages":[],"redirectionId":"home"}}}""")
        loadRecipe(AppDependencies.instance().inject<RecipeConfiguration>("recipe"), """{"pages":[
            {"id":"ad","key":{"name":"LorroRen.OnboardingPage.Ad","version":1},"params":${adPage(ad("sale.png", 1, timeout = 5))}},
            {"id":"card","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1},
             "params":{"title":"After the ad","text":"t","backgroundImage":"bg.png"}}]}""")
        val activity = startMainActivity().get()
        return { activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingFragment }
    }

    /**
     * The page fragment currently in the onboarding page container, or null when there is none.
     */
    private fun OnboardingFragment.page() = childFragmentManager.findFragmentById(R.id.onboardingPageContainer)

    /**
     * Read afresh on every call, so each result reflects what the pages have stored since.
     */
    private fun completed() = OnboardingState(AppDependencies.instance().inject<UrlParamResolver>().projectStore).pages.get()

    @Test
    fun theAdPageShowsThePickedAdAndItsCloseButtonCompletesIt() {
        val root = startWithAdThenCard()
        waitFor { root()?.page() is AdOnboardingFragment }
        val page = root()!!.page() as AdOnboardingFragment
        // The content description proves the only eligible ad, sale.png, was picked.
        assertEquals("Ad sale.png", page.binding.ivAdOnboarding.contentDescription)

        page.binding.fabCloseAdOnboarding.performClick()
        waitFor { root()?.page() is MainActionCardFragment }
        assertEquals("After the ad", root()!!.page()!!.requireView().findViewById<TextView>(R.id.mainActionCardTitle)!!.text.toString())
        // Closing stores only "ad" as completed. The card is still pending and is shown.
        assertEquals(setOf("ad"), completed())
    }

    @Test
    fun theAdClosesItselfAfterItsTimeout() {
        val root = startWithAdThenCard()
        waitFor { root()?.page() is AdOnboardingFragment }
        // After 4 of the 5 seconds the ad is still shown. Two more seconds take the clock past the
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(root()!!.page() is AdOnboardingFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { root()?.page() is MainActionCardFragment }
        assertTrue(root()!!.page() is MainActionCardFragment)
        assertEquals(setOf("ad"), completed())
    }

    @Test
    fun theAdPageTakesItsThemesBackground() {
        // Content gives the color as RRGGBBAA. Its alpha FF moves to the front in the ARGB int
        // 0xFF0A0B0C that the drawable reports.
        loadContentColors("""{"adOnboarding":{"background":{"light":"#0A0B0CFF"}}}""")
        // resolve returns a pair whose second member is the resolver. The `!!` fails the test if
        // none is bound.
        val resolver = AppDependencies.instance().resolve(LayoutResolver::class, AdOnboardingPageProvider.pageKey, ArgsHolder()).second!!
        val page = resolver.loadLayout("ad", Json.parseToJsonElement(adPage(ad("sale.png", 1)))) as AdOnboardingFragment
        // The view that show returns for the page must have a plain ColorDrawable background in
        // the theme's color.
        assertEquals(0xFF0A0B0C.toInt(), (show(page).background as ColorDrawable).color)
    }

    @Test
    fun onlyAdsWithAContentImageArePickedAndNoneLeavesNoPage() {
        val resolver = AppDependencies.instance().resolve(LayoutResolver::class, AdOnboardingPageProvider.pageKey, ArgsHolder()).second!!
        fun params(text: String) = Json.parseToJsonElement(text) as JsonElement
        // However heavy, the ad whose image the content lacks is never picked.
        repeat(10) {
            val page = resolver.loadLayout("ad", params(adPage(ad("missing.png", 1000), ad("sale.png", 1)))) as AdOnboardingFragment
            assertEquals("sale.png", page.data.image)
        }
        // With no ad left to pick, loadLayout throws RequirementsNotMetException and no page is
        // made.
        assertThrows(BaseLayoutResolver.ParameterException.RequirementsNotMetException::class.java) {
            resolver.loadLayout("ad", params(adPage(ad("missing.png", 1))))
        }
    }

    @Test
    fun thePickFollowsTheWeights() {
        data class Item(val name: String, override val weight: Int) : Weighted
        val items = listOf(Item("a", 3), Item("b", 1), Item("never", 0))
        // A fixed seed makes the counts the same on every run.
        val random = Random(7)
        val counts = List(4000) { items.pick(random).name }.groupingBy { it }.eachCount()
        // Weight 0 is never picked, so "never" has no entry in counts.
        assertEquals(null, counts["never"])
        // "a" holds 3 of the total weight 4, so about 3000 of the 4000 picks are expected. The
        // range allows 150 either way.
        assertTrue("a picked ${counts["a"]} times", counts.getValue("a") in 2850..3150)
    }
}
