package app.interests.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.interests.InterestsState
import app.item.keys.EventVisitor
import app.modules.core.ScreenEvent
import app.pages.id.PageIdentified
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.interests.InterestsLayoutData
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import com.allevan.lorroren.interests.viewmodel.InterestsAction
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The interests picker (feature `LorroRen.InterestsPicker` or its onboarding page): the content's interests, in
 * their order, each a card toggling the project's stored selection ([InterestsViewModel]'s store); done reports the
 * selection and completes the page in its onboarding, or leaves the pushed feature.
 */
class InterestsFragment() : Fragment(), PageIdentified {

    constructor(data: InterestsLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(InterestsLayoutData.serializer(), data)) }
    }

    val data: InterestsLayoutData by lazy {
        json().decodeFromString(InterestsLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    val viewModel: InterestsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val initialState = InterestsState(title = data.title, subtitle = data.subtitle, buttonTitle = getString(android.R.string.ok))
                Resolution.unwrap(
                    AppDependencies.instance().resolve(ViewModel::class, InterestsViewModel::class, ArgsHolder(initialState, data))
                ) as InterestsViewModel
            }
        }
    }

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComposeViewInflater.INFLATER(inflater)
        binding.composeView.setContent {
            viewModel.interactor {
                val state by viewModel.stateFlow.collectAsState(viewModel.store.state.value)
                InterestsHeader(state, InterestToggleHandler(this), ::close, null)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The interests are loaded once the content's configuration is there; the store sends the screen event
        // outside of onboarding, where the onboarding host sends the page's.
        if (savedInstanceState == null) viewLifecycleOwner.lifecycleScope.launch {
            AppDependencies.instance().inject<InterestsConfigurationHolder>().configuration.filterNotNull().first()
            viewModel.store.send(InterestsAction.LoadInitialState(data))
        }
    }

    /** Reports the selection (the names of the selected interests the content knows), then leaves. */
    fun close() {
        viewModel.store.send(InterestsAction.InterestsClosed)
        val onboarding = data.onboardingPageLayoutData
        when {
            onboarding != null -> findPageSource()?.setPageId(onboarding.pageId, true)
            parentFragmentManager.backStackEntryCount > 0 -> parentFragmentManager.popBackStack()
        }
    }

    private companion object {
        const val KEY_DATA = "interestsLayoutData"

        fun json(): Json = AppDependencies.instance().inject()
    }
}
