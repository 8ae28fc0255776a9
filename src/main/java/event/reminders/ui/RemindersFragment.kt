/*
 * Shows the reminder interval choices as radio buttons and saves the user's pick to the shared
 * settings view model. The layout data is passed in directly or decoded from JSON through
 * createData. onViewCreated styles the header, works out which value to preselect, and adds one
 * IntervalButton per configured interval. Only after that does it attach the change listener. Each
 * pick runs a notification-permission check in a coroutine. It then either stores the value and
 * dismisses a parent bottom sheet, or falls back to the opt-out button.
 */
package event.reminders.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.content.provider.ReminderSettingsViewModel
import viewmodels.AppViewModelFactory as ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetFragment
import app.fragment.DataFragment
import app.lorroren.di.ColorResolver
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import colors.EventColors
import colors.EventTextStyles
import com.allevan.event.recipe.reminders
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.event.databinding.RemindersFragmentBinding
import com.allevan.event.reminders.RemindersLayoutData
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import permissions2.AuthorizationStatus
import recipe.TrackingSession
import localization.Localization
import app.textstyle.applyTextStyle
import app.content2.viewBinding

internal class RemindersFragment : DataFragment<RemindersLayoutData>, RedirectionHashProvider {
    override val binding2: RemindersFragmentBinding by viewBinding(RemindersFragmentBinding::inflate)
    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun getColors(): BackgroundColorScope = EventColors.shared

    // The container is resolved right away, the strings only on first use.
    private val strings: Localization by AppDependencies.instance().let { container ->
        lazy { container.inject<Localization>() }
    }

    /**
     * The factory is looked up in the dependency container only when the view model is first
     * created.
     */
    private val viewModel: ReminderSettingsViewModel by viewModels(factoryProducer = {
        AppDependencies.instance().inject<ViewModelFactory>()
    })

    constructor(data: RemindersLayoutData) : super(data)

    @Deprecated("Only used when the system re-creates the fragment")
    constructor() : super(null)

    /**
     * The status bar uses the same reminder background color as the screen.
     */
    override val statusBarColor: Int
        get() = backgroundColor

    override val backgroundColor: Int
        get() = EventColors.shared.reminders.backgroundColor()

    /**
     * Decodes with the injected Json instance. A SerializationException is logged with the target
     * class and message, then rethrown, so bad input still fails the caller.
     */
    override fun createData(encodedData: String): RemindersLayoutData {
        val json = AppDependencies.instance().inject<Json>()
        return try {
            json.decodeFromString(RemindersLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error("String decoding of ${RemindersLayoutData::class.java} went wrong: ${e.message}")
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records another screen event.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(ScreenEvent(data.info.screenName, "schedule_reminders_selector"), emptyMap())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parent = parentFragment
        // Padding for window insets is applied only when a bottom sheet hosts this fragment.
        if (parent is BottomSheetFragment) {
            ViewCompat.setOnApplyWindowInsetsListener(binding2.root, PaddingInsetsListener())
        }

        val textStyles = EventTextStyles.reminders

        // region Prepare
        val colors = EventColors.shared.reminders

        binding2.root.setBackgroundColor(colors.backgroundColor())

        binding2.remindersTitle.apply {
            setTextColor(ColorResolver.resolveColor(AppDependencies.instance(), colors.keyPath("title"), ColorScope.defaultColors.topBar.title))
            applyTextStyle(textStyles.resolveTextStyle("title", TextStyleSpec.Base.titleM))
            text = strings.localize("event.reminders.title")
        }

        binding2.remindersSubtitle.apply {
            setTextColor(ColorResolver.resolveColor(AppDependencies.instance(), colors.keyPath("subtitle"), ColorScope.defaultColors.topBar.item))
            applyTextStyle(textStyles.resolveTextStyle("subtitle", TextStyleSpec.Base.bodyL))
            text = strings.localize("event.reminders.subtitle")
        }

        // Clears the group so it holds only the buttons built below.
        binding2.remindersRadioGroup.removeAllViews()
        // endregion Prepare

        // region Data
        val selectedValue = if (viewModel.isAllowedByConfigurationServerSide(requireContext()) &&
            viewModel.notificationPermission.getAuthorizationStatus() == AuthorizationStatus.Granted
        ) {
            // The stored preference wins, then the configured default, then -1. For example, with
            // no stored value and a default of 3600, 3600 is preselected. If configuration
            // disallows reminders or permission is not granted, -1 is used whatever is stored.
            viewModel.preferences.reminderInterval.get()
                ?: viewModel.configurationRepository.configuration.value?.reminders?.defaultInterval
                ?: -1
        } else {
            -1
        }

        // This holds the interval value itself, the seconds taken from configuration, not a
        // position in the list.
        viewModel.selectedIntervalIndex.value = selectedValue

        // With no configuration or no reminders section, no buttons are added.
        val intervals = viewModel.configurationRepository.configuration.value?.reminders?.intervals ?: emptyList()

        // A label with no localization is shown as its raw key.
        intervals.map { RadioButtonData(it.seconds, strings.localize(it.label) ?: it.label) }.forEach { data ->
            with(IntervalButton(requireContext())) {
                setup(data)
                binding2.remindersRadioGroup.addView(this)
                // Only a button whose value equals the preselected one gets checked. If none
                // matches, the group starts with nothing checked.
                if (data.value == selectedValue) {
                    binding2.remindersRadioGroup.check(this.id)
                }
            }
        }
        // endregion Data

        binding2.remindersRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    // region Listener
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, id ->
        onReminderIntervalSelected(group, id)
    }

    private fun onReminderIntervalSelected(group: RadioGroup, id: Int) {
        // Relies on every checked child being an IntervalButton with a non-null interval;
        // otherwise this throws.
        val value = group.findViewById<IntervalButton>(id)!!.interval!!.value
        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

            // Manual checking point, to make sure we are allowed to use notification (or not).
            // If so, update the selected reminder.
            // If not, make sure opt-out reminder is checked.
            if (value < 0) {
                // A negative value means opt-out, so it is stored without any permission check.
                viewModel.selectedIntervalIndex.value = -1
            } else if (viewModel.isAllowedByConfigurationServerSide(requireContext()) &&
                viewModel.notificationPermission.getAuthorizationStatus() == AuthorizationStatus.Granted
            ) {
                viewModel.selectedIntervalIndex.value = value
            } else if (viewModel.requestPermissionOrToggle(requireActivity())) {
                viewModel.selectedIntervalIndex.value = value
            } else {
                // Permission was refused, so the selection is moved back to the opt-out button.
                val radioGroup = binding2.remindersRadioGroup
                fun getOptOut(): View? {
                    for (child in radioGroup.children) {
                        // The opt-out button is the first IntervalButton whose value is -1. If the
                        // configuration has none, nothing is re-checked.
                        if (child is IntervalButton && child.interval?.value == -1) {
                            return child
                        } else {
                            continue
                        }
                    }

                    return null
                }
                getOptOut()?.let {
                    // The listener is detached around check() so this revert does not re-enter the
                    // handler and ask for permission again.
                    radioGroup.setOnCheckedChangeListener(null)
                    radioGroup.check(it.id)
                    radioGroup.setOnCheckedChangeListener(onCheckedChangeListener)
                }
                // Returns before dismissing, so the sheet stays open on the opt-out choice. Every
                // other branch falls through to dismiss a parent bottom sheet.
                return@launch
            }
            (parentFragment as? BottomSheetFragment)?.dismiss()
        }
    }
    // endregion Listener
}
