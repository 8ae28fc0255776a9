/*
 * Builds an onboarding page from a MainActionCardLayoutData that travels as JSON in the fragment's
 * arguments. The data constructor encodes it, and data2 decodes it on first read, so a fragment
 * recreated through the no-argument constructor gets the same data back. onViewCreated fills the
 * title, text and background and binds the main and skip buttons through bindButton. A tap goes to
 * handleAction, which runs a command route through the CommandHandler or opens any other route
 * through the RouteNavigator, and then calls setPageId on the page source with the layout's page
 * id.
 */
package app.maincard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.commands.CommandHandler
import app.content2.loadImageIfNeeded
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import app.navigation.RouteNavigator
import app.pages.id.PageIdentified
import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.onboarding.maincard.MainActionCardDataActionButton
import com.allevan.lorroren.onboarding.maincard.MainActionCardLayoutData
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The main action card onboarding page: a background image, a title, a text, a main button that opens its
 * action and a skip button; either button completes the page in its onboarding.
 */
internal class MainActionCardFragment() : Fragment(), PageIdentified {

    constructor(data: MainActionCardLayoutData) : this() {
        // The layout data is stored as a string under KEY_DATA, so it survives recreation by the
        // fragment manager.
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(MainActionCardLayoutData.serializer(), data)) }
    }

    /**
     * Decoded once, on first read; requireArguments throws when the fragment has no arguments, and
     * the !! throws when the key is absent.
     */
    val data2: MainActionCardLayoutData by lazy {
        json().decodeFromString(MainActionCardLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    /**
     * Returns the same object as data2, typed as its JsonEncodable.
     */
    fun getData2(): JsonEncodable<MainActionCardLayoutData> = data2

    /** The page's screen event, sent when the page is shown. */
    override val pageId: EventVisitor = object : EventVisitor {
        override fun visit(metrics: MetricsProvider) {
            // The screen name is the onboarding page's analytics feature name plus " Onboarding",
            // such as "Tickets Onboarding"; with no analytics or no feature name it is "App
            // Onboarding".
            metrics.logEvent(
                EventName("screen_view"),
                mapOf(
                    EventParameter("screen_id") to "main_action_card_page",
                    EventParameter("screen_name") to "${data2.onboardingPageLayoutData.analytics?.featureName ?: "App"} Onboarding",
                ),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_action_card_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup ends in !!, so a layout without one of these ids fails here.
        view.findViewById<TextView>(R.id.mainActionCardTitle)!!.text = data2.title
        view.findViewById<TextView>(R.id.mainActionCardText)!!.text = data2.text
        // Passes the view lifecycle's scope, not the fragment's, so the image work is tied to this
        // view.
        view.findViewById<ImageView>(R.id.mainActionCardBackground)!!.loadImageIfNeeded(data2.backgroundImage, viewLifecycleOwner.lifecycleScope)
        bindButton(view.findViewById<Button>(R.id.mainActionCardMainButton)!!, data2.mainButton)
        bindButton(view.findViewById<Button>(R.id.mainActionCardSkipButton)!!, data2.skipButton)
    }

    private fun bindButton(button: Button, actionButton: MainActionCardDataActionButton?) {
        // A missing button hides its view with GONE, so it takes up no room.
        if (actionButton == null) {
            button.visibility = View.GONE
            return
        }
        button.text = actionButton.title
        button.setOnClickListener { handleAction(actionButton.action) }
    }

    /**
     * Opens [action] when there is one, then completes the page; a command runs on this page to its end first (a
     * permission request needs the page's activity).
     */
    fun handleAction(action: Route?) {
        // Runs after the action. When findPageSource finds no page source, it does nothing.
        val complete = { findPageSource()?.setPageId(data2.onboardingPageLayoutData.pageId, true) }
        if (action is Route.Execute) {
            // A command runs in the view lifecycle's scope, and the page completes only after its
            // flow ends.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // collect() with no collector just drains the flow from canExecute, so the
                    // coroutine waits here until the flow finishes.
                    AppDependencies.instance().inject<CommandHandler>().canExecute(action.command, this@MainActionCardFragment).collect()
                } catch (e: IllegalArgumentException) {
                    AppDependencies.instance().logger.error("Command ${action.command.key} could not be run", e)
                }
                complete()
            }
            // Returning here keeps the synchronous complete() below from running before the
            // command has finished.
            return
        }
        if (action != null) {
            // For any other route, complete() runs right after openRoute without waiting for the
            // route.
            AppDependencies.instance().inject<RouteNavigator>().openRoute(action, this)
        }
        complete()
    }

    private companion object {
        const val KEY_DATA = "mainActionCardData"

        /**
         * The Json comes from the registry on each call, so encoding and decoding share its
         * configuration.
         */
        fun json(): Json = AppDependencies.instance().inject()
    }
}
