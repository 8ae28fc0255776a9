/*
 * Switches the app to one project's content: the layout data travels as JSON in the arguments, and
 * the view shows the project's name. onViewCreated starts switchProject on the DashboardRepository
 * in the view lifecycle's scope, hands the outcome to ProjectSwitchingErrorHandler, then to
 * onSwitched. On success, onSwitched completes the onboarding page or pops the back stack. The
 * switched flag is saved across recreation, so a restored fragment does not start the switch
 * again.
 */
package app.norritia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.item.keys.EventVisitor
import app.modules.core.ScreenEvent
import app.navigation.RouteNavigator
import app.pages.id.PageIdentified
import app.screen.arguments.ScreenArguments
import com.allevan.core.content.norritia.ProjectParams
import com.allevan.lorroren.databinding.FragmentProjectSwitchingBinding
import com.allevan.lorroren.multiproject.ProjectSwitchingLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import localization.Localization
import repositories.DashboardRepository

/**
 * Switches the app to a project's content while showing its name and a progress bar. Done, it completes the
 * onboarding page it stands for (or leaves); failed, an alert tells so and back returns to the switcher.
 */
class ProjectSwitchingFragment() : Fragment(), PageIdentified {

    constructor(data: ProjectSwitchingLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(ProjectSwitchingLayoutData.serializer(), data)) }
    }

    val data: ProjectSwitchingLayoutData by lazy {
        json().decodeFromString(ProjectSwitchingLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    val translator: Lazy<Localization> = lazy { AppDependencies.instance().inject<Localization>() }

    val navigator: Lazy<RouteNavigator> = lazy { AppDependencies.instance().inject<RouteNavigator>() }

    /**
     * Set once the switch attempt has ended, whether it failed or not.
     */
    private var switched = false

    override val pageId: EventVisitor by lazy {
        // The screen name comes from the layout data's analytics; the id is always
        // "project_switching".
        ScreenArguments(ScreenEvent(data.analytics.screenName, "project_switching"), emptyMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProjectSwitchingBinding.inflate(inflater)
        binding.projectSwitchingLabelView.text = data.project.name
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved true means the switch already ran before recreation, so neither the switch nor
        // the navigation after it runs again.
        if (savedInstanceState?.getBoolean(KEY_SWITCHED) == true) {
            switched = true
            return
        }
        val project = ProjectParams(data.project.content.project, data.project.content.otaApiUrl)
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any thrown exception into error; on success error is null.
            val error = runCatching { AppDependencies.instance().inject<DashboardRepository>().switchProject(project) }.exceptionOrNull()
            // Set before the handlers run, so state saved from here on marks the switch as done.
            switched = true
            ProjectSwitchingErrorHandler(this@ProjectSwitchingFragment)(error)
            onSwitched(error)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SWITCHED, switched)
    }

    private fun onSwitched(error: Throwable?) {
        // A failed switch stays on this screen, so back returns to the switcher.
        if (error != null) return
        val onboarding = data.onboardingPageLayoutData
        when {
            // An onboarding page is completed through its page id. Otherwise, when the back stack
            // has an entry, it is popped; with neither, the screen stays as it is.
            onboarding != null -> findPageSource()?.setPageId(onboarding.pageId, true)
            parentFragmentManager.backStackEntryCount > 0 -> parentFragmentManager.popBackStack()
        }
    }

    private companion object {
        const val KEY_DATA = "projectSwitchingLayoutData"
        const val KEY_SWITCHED = "projectSwitchingSwitched"

        fun json(): Json = AppDependencies.instance().inject()
    }
}
