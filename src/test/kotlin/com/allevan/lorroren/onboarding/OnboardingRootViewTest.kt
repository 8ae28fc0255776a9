/*
 * Starts MainActivity after loading two recipes. The root feature is itself an onboarding feature
 * with one "home" card. The app onboarding recipe lists card pages guarded by PageCompletion
 * conditions. The activity's only fragment is an OnboardingFragment whose onboardingContext says
 * whether it shows app onboarding. Each card's main or skip button stores its page as completed in
 * the project store. Once no app page passes, the root feature's own onboarding takes over. The
 * second test routes a main button through the notification-permission command and answers the
 * permission request by hand.
 */
package com.allevan.lorroren.onboarding

import testcontent.startMainActivity
import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import app.commands.JsonCommandFilter
import app.content3.UrlParamResolver
import app.maincard.MainActionCardFragment
import app.onboarding.OnboardingFragment
import app.webview.config.RootConfig
import com.allevan.app.MainActivity
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.onboarding.pages.OnboardingState
import com.allevan.pax.R
import config.RecipeConfiguration
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testcontent.loadRecipe
import testcontent.waitFor

/** The root view shows the app onboarding until its pages are completed, then the root feature. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRootViewTest {

    /**
     * The action is pasted in as raw JSON. The default "null" gives a main button with no route,
     * and callers can pass a route object instead. The condition hides the card once its id is
     * completed.
     */
    private fun card(id: String, title: String, action: String = "null") = """
        {"id":"$id","key":{"name":"LorroRen.OnboardingPage.MainActionCard","version":1},
         "params":{"title":"$title","text":"t","backgroundImage":"bg.png","mainButton":{"title":"Go","action":$action},"skipButton":{"title":"Skip"}},
         "conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"LorroRen.Onboarding.PageCompletion","version":1},
         "params":{"pageId":"$id","completed":false},"fallback":false}}}}
    """

    @Test
    fun theOnboardingShowsFirstAndItsCompletedPagesLeadToTheRootFeature() {
        // The root feature: the onboarding feature with a page of its own, as content may give it.
        loadRecipe(AppDependencies.instance().inject<RootConfig>("recipe"), """{"feature":{"key":{"name":"LorroRen.Onboarding","version":1},
            "params":{"pages":[${card("home", "Home")}],"redirectionId":"home"}}}""")
        loadRecipe(AppDependencies.instance().inject<RecipeConfiguration>("recipe"), """{"pages":[${card("welcome", "Welcome")},${card("tickets", "Tickets")}]}""")

        val activity = startMainActivity().get()
        // Reads the activity's fragments on every call, because the root fragment changes when app
        // onboarding ends. singleOrNull gives null unless there is exactly one fragment.
        fun root() = activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingFragment
        // The title of the card in the page container. It is null while no card is there or the
        // card's view does not exist yet.
        fun shownTitle() = (root()?.childFragmentManager?.findFragmentById(R.id.onboardingPageContainer) as? MainActionCardFragment)
            ?.view?.findViewById<TextView>(R.id.mainActionCardTitle)?.text?.toString()
        waitFor { shownTitle() != null }
        assertTrue(root()!!.onboardingContext!!.isAppOnboarding)
        assertEquals("Welcome", shownTitle())

        // Read afresh each time: a stored property keeps the value it had when built.
        fun completed() = OnboardingState(AppDependencies.instance().inject<UrlParamResolver>().projectStore).pages.get()
        // The main button on a card with no action still completes its page: "welcome" is stored
        // and the next card, "Tickets", is shown.
        root()!!.requireView().findViewById<Button>(R.id.mainActionCardMainButton)!!.performClick()
        waitFor { shownTitle() == "Tickets" }
        assertEquals(setOf("welcome"), completed())

        root()!!.requireView().findViewById<Button>(R.id.mainActionCardSkipButton)!!.performClick()
        // Both conditions are needed, because the flag can change before the root feature's first
        // card has a view.
        waitFor { root()?.onboardingContext?.isAppOnboarding == false && shownTitle() != null }
        assertEquals(setOf("welcome", "tickets"), completed())
        assertFalse(root()!!.onboardingContext!!.isAppOnboarding)
        // "Home" comes from the root feature's own page list, not from the onboarding recipe.
        assertEquals("Home", shownTitle())
    }

    @Test
    fun aNotificationPermissionButtonAsksForThePermissionFromItsPageWhichMovesOnOnceAnswered() {
        loadRecipe(AppDependencies.instance().inject<RootConfig>("recipe"), """{"feature":{"key":{"name":"LorroRen.Onboarding","version":1},
            "params":{"pages":[${card("home", "Home")}],"redirectionId":"home"}}}""")
        // A route that runs the RequestNotificationPermission command, used as the card's
        // main-button action.
        val ask = """{"mode":"execute","command":{"key":{"name":"LorroRen.RequestNotificationPermission","version":1}}}"""
        loadRecipe(AppDependencies.instance().inject<RecipeConfiguration>("recipe"), """{"pages":[${card("notifications", "Stay informed", ask)}]}""")
        val activity = startMainActivity().get()
        fun page() = (activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingFragment)
            ?.childFragmentManager?.findFragmentById(R.id.onboardingPageContainer) as? MainActionCardFragment
        waitFor { page() != null }
        page()!!.requireView().findViewById<Button>(R.id.mainActionCardMainButton)!!.performClick()
        // Waits until the activity has recorded a permission request.
        waitFor("the permission request") { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())

        // Answering "denied" is enough for the page to count as done and the root feature's page
        // to follow.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor("the root feature") { page()?.view?.findViewById<TextView>(R.id.mainActionCardTitle)?.text?.toString() == "Home" }

        // Denied, the command no longer asks: it opens the app's notification settings.
        val command = AppDependencies.instance().inject<JsonCommandFilter>(CommandInfo.Key("LorroRen.RequestNotificationPermission"))
        // The first value from the command's flow is false here. withTimeout limits the wait to 5
        // seconds, so a flow that never emits fails the test instead of hanging it.
        assertFalse(runBlocking { withTimeout(5_000) { command.executeWith(null, page()!!).first() } })
        // This time an intent for the app's notification settings is started from the application,
        // not a permission request.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }
}
