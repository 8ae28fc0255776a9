/*
 * Builds the account deletion screen in code: a message view above a delete button, wrapped in a
 * minimal ViewBinding. A tap disables the button and asks the view model to delete via the layout
 * data's apiUrl. While the view is at least STARTED, the fragment collects resultState and swaps
 * the message for the success or failure text. The button is enabled again only after a failure.
 */
package app.account.deletion

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.fragment.DataFragment
import app.localization.text.localized
import localization.Localization
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.account.deletion.initializer.AccountDeletionLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import parameters.ArgsHolder
import recipe.TrackingSession
import resolution.Resolution

/**
 * The account deletion screen: a description and a delete button; the request's outcome replaces the
 * description (texts by the keys thuzi.account_deletion.*).
 */
internal class AccountDeletionFragment(layoutData: AccountDeletionLayoutData?) :
    DataFragment<AccountDeletionLayoutData>(layoutData), RedirectionHashProvider {

    /**
     * Passes null layout data; the data is then expected to come from createData.
     */
    @Deprecated("Only for recreation by the fragment manager")
    constructor() : this(null)

    /**
     * ViewModelProvider keeps one instance per owner, so the factory resolves a new view model
     * only when none exists yet.
     */
    val viewModel: AccountDeletionViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Resolution.unwrap(AppDependencies.instance().resolve(ViewModel::class, modelClass, ArgsHolder())) as T
        })[AccountDeletionViewModel::class.java]
    }

    /**
     * These are set only when layoutBinding is first read; reading them earlier throws.
     */
    lateinit var messageView: TextView
        private set
    lateinit var deleteButton: Button
        private set

    private val layoutBinding by lazy {
        val context = requireContext()
        messageView = TextView(context).apply { text = localizedText("thuzi.account_deletion.description") }
        deleteButton = Button(context).apply {
            text = localizedText("thuzi.account_deletion.button")
            setOnClickListener {
                // Disabling the button first keeps repeated taps from sending more requests while
                // one is pending.
                isEnabled = false
                viewModel.deleteAccount(data.apiUrl)
            }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(messageView)
            addView(deleteButton)
        }
        object : ViewBinding {
            override fun getRoot(): View = root
        }
    }

    /**
     * Each call looks up Localization from AppDependencies again.
     */
    private fun localizedText(key: String): String = AppDependencies.instance().inject<Localization>().localized(key)

    override val binding2: ViewBinding get() = layoutBinding

    override fun getColors(): BackgroundColorScope? = null

    override val redirectionHash: RedirectionHash get() = data.redirectionHash

    /**
     * The fragment tag is decoded as the JSON form of the layout data.
     */
    override fun createData(fragmentTag: String): AccountDeletionLayoutData =
        AppDependencies.instance().inject<Json>().decodeFromString(AccountDeletionLayoutData.serializer(), fragmentTag)

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // resultState is a StateFlow, so a collection restarted after STOP gets the latest
                // result straight away.
                viewModel.resultState.collect { result ->
                    when (result) {
                        AccountDeletionViewModel.Result.SUCCESS -> messageView.text = localizedText("thuzi.account_deletion.success")
                        AccountDeletionViewModel.Result.FAIL -> {
                            messageView.text = localizedText("thuzi.account_deletion.fail")
                            // Only a failure enables the button again; after success it stays
                            // disabled.
                            deleteButton.isEnabled = true
                        }
                        // Null is the starting value, before any request has finished.
                        null -> Unit
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen is tracked again.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(ScreenEvent(data.analytics.screenName, "thuzi_account_deletion"), emptyMap()),
        )
    }
}
