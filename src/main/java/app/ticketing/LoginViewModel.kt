/*
 * Runs a two-step login page as a fragment. The layout data travels in its arguments as JSON and
 * is decoded lazily. onViewCreated wires the controls and picks the first step from whether the
 * calrerel store already holds an address. showStep and showState then redraw the view for the
 * step and the request status. submitEmail checks the typed address, asks the resolved
 * CalrerelLoginViewModel to send the link off the main thread, and then moves on to the sent step
 * or shows an alert. The step is kept even without a view, while every view change needs the
 * binding that exists between onCreateView and onDestroyView.
 */
package app.ticketing

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.calrerel.login.CalrerelLoginViewModel
import app.content2.loadImageWithDefaults
import app.content3.UrlParamResolver
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.localization.text.localized
import app.metrics.MetricsProvider
import app.navigation.RouteNavigator
import app.pages.id.PageIdentified
import app.screen.arguments.routeKey
import app.screen.arguments.screenIdKey
import app.screen.arguments.screenNameKey
import app.serialization.JsonEncodable
import com.allevan.ticketing.providers.calrerel.calrerelStore
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginOnboardingLayoutData
import databinding.ShowclixLoginFragmentBinding
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution
import java.util.Locale

/**
 * The Calrerel login onboarding page (Ticketing.Calrerel.Login): the attendee enters an e-mail address, the
 * provider sends a magic link to it, and the link's token (Ticketing.Calrerel.MagicLink, while this page is shown)
 * is verified, which completes the page. Steps: [LoginStep.ENTER_EMAIL], then [LoginStep.EMAIL_SENT] (resend, or
 * change the address).
 */
class LoginViewModel() : Fragment(), PageIdentified {

    /**
     * The page must be built with this constructor, since data reads the arguments it fills. The
     * system recreates the fragment through the empty constructor and the saved arguments.
     */
    constructor(data: CalrerelLoginOnboardingLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(CalrerelLoginOnboardingLayoutData.serializer(), data)) }
    }

    enum class LoginStep { ENTER_EMAIL, EMAIL_SENT }

    enum class Status { IDLE, LOADING_SENDING_EMAIL, LOADING_VALIDATING_TOKEN, EMAIL_RESENT }

    private val data: CalrerelLoginOnboardingLayoutData by lazy {
        // Throws when the fragment has no arguments or they lack the layout data; the data is
        // decoded once, on first use.
        json().decodeFromString(CalrerelLoginOnboardingLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    /** The page's layout data (a [CalrerelLoginOnboardingLayoutData]). */
    fun layoutData(): JsonEncodable<CalrerelLoginOnboardingLayoutData> = data

    /** The login view model, bound by CalrerelAssembly. */
    val viewModelDelegate: Lazy<CalrerelLoginViewModel> = viewModels(ViewModelStoreOwnerProviderLambda(FragmentOwnerLambda(this))) {
        viewModelFactory {
            initializer {
                // Resolved through the container with an empty ArgsHolder. The factory runs only
                // when the owner's store has no instance yet, so later accesses reuse it.
                Resolution.unwrap(
                    AppDependencies.instance().resolve(ViewModel::class, CalrerelLoginViewModel::class.java, ArgsHolder())
                ) as CalrerelLoginViewModel
            }
        }
    }

    val alertNavigatorDelegate: Lazy<RouteNavigator> = lazy { AppDependencies.instance().inject<RouteNavigator>() }

    /** The onboarding page this page completes. */
    val pageIdDelegate: Lazy<String> = lazy { data.onboardingPageLayoutData.pageId }

    fun translator(): Localization = AppDependencies.instance().inject()

    private var viewBinding: ShowclixLoginFragmentBinding? = null

    /**
     * Throws outside the view's lifetime; showStep and showState read viewBinding directly and
     * return early instead.
     */
    fun binding(): ShowclixLoginFragmentBinding = viewBinding!!

    /** The step shown. */
    var step: LoginStep = LoginStep.ENTER_EMAIL
        private set

    override val pageId: EventVisitor = object : EventVisitor {
        override fun visit(metrics: MetricsProvider) {
            // The screen name is the feature name plus " Onboarding", for example "Tickets
            // Onboarding", or "App Onboarding" when analytics or its feature name is null.
            metrics.logEvent(
                EventName.routeKey,
                mapOf(
                    EventParameter.screenIdKey to "calrerel_login",
                    EventParameter.screenNameKey to "${data.onboardingPageLayoutData.analytics?.featureName ?: "App"} Onboarding",
                ),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShowclixLoginFragmentBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding()
        binding.tieEmail.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.tvChangeEmail.setOnClickListener(EmailButtonClickListener(this))
        binding.tvChangeEmail.text = translator().localized("ticketing.calrerel.login.change_email")
        binding.leapbuttonCta.setOnClickListener {
            // The step is read at click time, so one listener serves both steps.
            when (step) {
                LoginStep.ENTER_EMAIL -> ViewClickHandler(this).invoke(it)
                LoginStep.EMAIL_SENT -> viewLifecycleOwner.lifecycleScope.launch { resendMagicLink() }
            }
        }
        // A link already sent to a stored address: the page waits for its token.
        val email = store().email.get()
        // Filled in before showStep, which copies the field's text into the sent-address label.
        if (email != null) binding.tieEmail.setText(email)
        showStep(if (email == null) LoginStep.ENTER_EMAIL else LoginStep.EMAIL_SENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views along with the view itself; until the next onCreateView, showStep and
        // showState return early and binding() throws.
        viewBinding = null
    }

    private fun store() = AppDependencies.instance().inject<UrlParamResolver>().projectStore.calrerelStore

    /** Shows [step]: its image, texts, the e-mail field or the address the link went to, and the button. */
    fun showStep(step: LoginStep) {
        // Recorded before the view check, so getStep reports it even when no view exists.
        this.step = step
        val binding = viewBinding ?: return
        val texts = translator()
        val entering = step == LoginStep.ENTER_EMAIL
        val key = if (entering) "enter_email" else "email_sent"
        binding.ivMainImage.loadImageWithDefaults(if (entering) data.images.enterEmail else data.images.emailSent, viewLifecycleOwner.lifecycleScope)
        binding.tvTitle.text = texts.localized("ticketing.calrerel.login.$key.title")
        binding.tvSubtitle.text = texts.localized("ticketing.calrerel.login.$key.subtitle")
        binding.leapbuttonCta.text = texts.localized("ticketing.calrerel.login.$key.button")
        binding.tilEmail.visibility = if (entering) View.VISIBLE else View.GONE
        binding.tvEmailSent.visibility = if (entering) View.GONE else View.VISIBLE
        binding.tvChangeEmail.visibility = if (entering) View.GONE else View.VISIBLE
        binding.tvEmailSent.text = binding.tieEmail.text.toString().trim().lowercase(Locale.ROOT)
        // Every step change clears any loading state and enables the button again.
        showState(Status.IDLE)
    }

    /** Shows a request's state: the loader while one runs (the button is off meanwhile). */
    fun showState(status: Status) {
        val binding = viewBinding ?: return
        // IDLE and EMAIL_RESENT both hide the loader and enable the button.
        val loading = status == Status.LOADING_SENDING_EMAIL || status == Status.LOADING_VALIDATING_TOKEN
        binding.progressLoader.visibility = if (loading) View.VISIBLE else View.GONE
        binding.leapbuttonCta.isEnabled = !loading
        // Only a resend refreshes the shown address; the other statuses leave it as it is.
        if (status == Status.EMAIL_RESENT) {
            binding.tvEmailSent.text = binding.tieEmail.text.toString().trim().lowercase(Locale.ROOT)
        }
    }

    /** Sends the magic link to the entered address; the page then waits for its token. */
    fun submitEmail() {
        val binding = binding()
        val email = binding.tieEmail.text.toString().trim().lowercase(Locale.ROOT)
        // An address that fails Android's e-mail pattern shows the localized error, and nothing is
        // sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.tilEmail.error = translator().localized("ticketing.calrerel.login.invalid_email")
            return
        }
        binding.tilEmail.error = null
        showState(Status.LOADING_SENDING_EMAIL)
        // Taken from the lazy delegate before the coroutine starts, so the IO block uses this
        // instance.
        val model = viewModelDelegate.value
        // Tied to the view's lifecycle, so destroying the view cancels the request and the UI
        // changes that follow it.
        viewLifecycleOwner.lifecycleScope.launch {
            // The network call runs on the IO dispatcher; its result is handled back on the main
            // thread.
            val sent = withContext(Dispatchers.IO) { model.sendMagicLink(data.apiUrl, email, data.magicLink) }
            if (sent) {
                // showStep also resets the status to IDLE.
                showStep(LoginStep.EMAIL_SENT)
            } else {
                // On failure the step is unchanged and the button is enabled again before the
                // alert appears.
                showState(Status.IDLE)
                alertNavigatorDelegate.value.showAlert(
                    translator().localized("common.an_error_occured"),
                    translator().localized("ticketing.calrerel.login.sending_email.error.message"),
                    translator().localized("common.ok"),
                )
            }
        }
    }

    companion object {
        private const val KEY_DATA = "calrerelLoginLayoutData"

        private fun json(): Json = AppDependencies.instance().inject()

        /** The step [page] shows. */
        @JvmStatic
        fun getStep(page: LoginViewModel): LoginStep = page.step
    }
}
