package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.onboarding2.LayoutResolver
import app.pages.id.PageIdentified
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import com.allevan.lorroren.onboarding.pages.OnboardingState
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import parameters.ArgsHolder

/**
 * Hosts the onboarding of an [OnboardingContext]: shows, in order, each page whose condition set passes, stores a
 * completed page for the project, and at the end shows in its place the context's feature (the root feature for the app
 * onboarding).
 */
internal class OnboardingFragment() : Fragment(), PageIdentified.PageStateHolder {

    constructor(context: OnboardingContext) : this() {
        arguments = Bundle().apply { putString(KEY_CONTEXT, json().encodeToString(OnboardingContext.serializer(), context)) }
    }

    @JvmField
    var onboardingContext: OnboardingContext? = null

    /** The id of the page shown, kept across recreation. */
    private var currentPageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        onboardingContext = json().decodeFromString(OnboardingContext.serializer(), requireArguments().getString(KEY_CONTEXT)!!)
        currentPageId = savedInstanceState?.getString(KEY_PAGE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.onboarding_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.onboardingPageContainer) == null) showNextPage(after = null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PAGE, currentPageId)
    }

    override fun getPageId(): String? = currentPageId

    /** A page reports it is done: a completed page is stored for the project, then the next page shows. */
    override fun setPageId(pageId: String, isGeneric: Boolean) {
        if (isGeneric) {
            val pages = OnboardingState(AppDependencies.instance().inject<UrlParamResolver>().projectStore).pages
            pages.set(pages.get() + pageId)
        }
        showNextPage(after = pageId)
    }

    /** The pages of the context after [after] (all when null) whose condition sets pass now. */
    fun pendingPages(after: String?): List<OnboardingPageInfo> {
        val pages = requireNotNull(onboardingContext).pages
        val start = after?.let { id -> pages.indexOfFirst { it.id == id } + 1 } ?: 0
        return ConditionFilter.filterByConditions(pages.drop(start), AppDependencies.instance().inject<ConditionSetChecker>())
    }

    private fun showNextPage(after: String?) {
        for (page in pendingPages(after)) {
            // A page whose layout can't be built (no resolver for its key, bad params, requirements not met) is skipped.
            val layout = try {
                val resolver = AppDependencies.instance().resolve(LayoutResolver::class, page.key, ArgsHolder()).second
                    ?: throw IllegalStateException("No onboarding page for ${page.key}")
                resolver.loadLayout(page.id, page.params)
            } catch (e: Throwable) {
                AppDependencies.instance().logger.error("Onboarding page ${page.id} can't be shown", e)
                continue
            }
            currentPageId = page.id
            childFragmentManager.beginTransaction().replace(R.id.onboardingPageContainer, layout as Fragment).commitNow()
            AppDependencies.instance().inject<AnalyticsTracker>().track(layout.pageId)
            return
        }
        finishOnboarding()
    }

    private fun finishOnboarding() {
        val context = requireNotNull(onboardingContext)
        val feature = context.feature
        when {
            // The app onboarding gives way to the root feature: the root view state has the activity show it.
            feature != null && context.isAppOnboarding ->
                RootViewState().interceptEvent(AppDependencies.instance().inject<FeatureResolver>().createLayout(feature))
            // Another onboarding gives way to its feature, in its place.
            feature != null -> {
                val layout = AppDependencies.instance().inject<FeatureResolver>().createLayout(feature)
                parentFragmentManager.beginTransaction().replace((requireView().parent as View).id, layout).commit()
            }
            // The onboarding feature on its own has nothing after it: it leaves when it was pushed.
            parentFragmentManager.backStackEntryCount > 0 -> parentFragmentManager.popBackStack()
        }
    }

    private companion object {
        const val KEY_CONTEXT = "onboardingContext"
        const val KEY_PAGE = "onboardingPage"

        fun json(): Json = AppDependencies.instance().inject()
    }
}
