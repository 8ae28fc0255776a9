package app.interests.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.content3.UrlParamResolver
import app.interests.InterestState
import app.interests.InterestsState
import app.item.keys.EventVisitor
import app.modules.core.ScreenEvent
import app.pages.id.PageIdentified
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.interests.InterestsLayoutData
import com.allevan.lorroren.interests.interestsStorage
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import interests.bindings.CloseInterestsPickerEvent
import interests.bindings.SelectItemEvent
import interests.bindings.UnselectItemEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import localization.Localization

/**
 * The interests picker (feature `LorroRen.InterestsPicker` or its onboarding page): the content's interests, in
 * their order, each a toggle of the project's stored selection; done reports the selection and completes the
 * page in its onboarding, or leaves the pushed feature.
 */
internal class InterestsFragment() : Fragment(), PageIdentified {

    constructor(data: InterestsLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(InterestsLayoutData.serializer(), data)) }
    }

    val data: InterestsLayoutData by lazy {
        json().decodeFromString(InterestsLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    private val storage get() = AppDependencies.instance().inject<UrlParamResolver>().projectStore.interestsStorage

    /** The page's screen event: the onboarding's name in an onboarding, else the feature's screen name. */
    override val pageId: EventVisitor by lazy {
        val onboarding = data.onboardingPageLayoutData
        if (onboarding == null) InterestsPickerProvider(this).invoke() as ScreenArguments
        else ScreenArguments(
            ScreenEvent(
                "${onboarding.analytics?.featureName ?: "App"} Onboarding",
                "interests_picker",
            ),
            emptyMap(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.interests_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen event is sent here only outside of onboarding; the onboarding host sends the page's.
        if (data.onboardingPageLayoutData == null && savedInstanceState == null) tracker().track(pageId)
        view.findViewById<Button>(R.id.interestsDoneButton)!!.setOnClickListener { close() }
        val holder = AppDependencies.instance().inject<InterestsConfigurationHolder>()
        viewLifecycleOwner.lifecycleScope.launch {
            holder.configuration.filterNotNull().combine(storage.interests.flow) { configuration, selected ->
                InterestsState(
                    title = data.title,
                    subtitle = data.subtitle,
                    interests = configuration.interests.sortedBy { it.order }
                        .map { InterestState(it.id, localization().localize(it.name), it.id in selected) },
                )
            }.collect { show(view, it) }
        }
    }

    private fun show(view: View, state: InterestsState) {
        view.findViewById<TextView>(R.id.interestsTitle)!!.text = state.title
        view.findViewById<TextView>(R.id.interestsSubtitle)!!.apply {
            visibility = if (state.subtitle == null) View.GONE else View.VISIBLE
            text = state.subtitle?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
        }
        val list = view.findViewById<LinearLayout>(R.id.interestsList)!!
        list.removeAllViews()
        state.interests.forEach { interest ->
            list.addView(ToggleButton(view.context).apply {
                tag = interest.id
                textOn = interest.title
                textOff = interest.title
                isChecked = interest.selected
                setOnClickListener { toggle(interest) }
            })
        }
    }

    /** Selects or unselects [interest] in the stored selection and reports it. */
    fun toggle(interest: InterestState) {
        val selected = storage.interests.get()
        storage.interests.set(if (interest.selected) selected - interest.id else selected + interest.id)
        val analyticsName = configuredInterests().firstOrNull { it.id == interest.id }?.analyticsName ?: interest.id
        tracker().track(
            if (interest.selected) UnselectItemEvent(analyticsName, interest.id, data.analytics.screenName)
            else SelectItemEvent(analyticsName, interest.id, data.analytics.screenName),
        )
    }

    /** Reports the selection (the names of the selected interests the content knows), then leaves. */
    fun close() {
        val selected = storage.interests.get()
        val names = configuredInterests().filter { it.id in selected }.map { it.name }
        tracker().track(CloseInterestsPickerEvent(localization(), ArrayList(names), data.analytics.screenName))
        val onboarding = data.onboardingPageLayoutData
        when {
            onboarding != null -> findPageSource()?.setPageId(onboarding.pageId, true)
            parentFragmentManager.backStackEntryCount > 0 -> parentFragmentManager.popBackStack()
        }
    }

    private fun configuredInterests() =
        AppDependencies.instance().inject<InterestsConfigurationHolder>().configuration.value?.interests.orEmpty()

    private companion object {
        const val KEY_DATA = "interestsLayoutData"

        fun json(): Json = AppDependencies.instance().inject()

        fun tracker(): AnalyticsTracker = AppDependencies.instance().inject()

        fun localization(): Localization = AppDependencies.instance().inject()
    }
}
