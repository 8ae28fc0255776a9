package app.config

import com.allevan.lorroren.onboarding.OnboardingConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the onboarding configuration (app.state2.StateHolder is declared nowhere); only this module
 * can create one.
 */
class ConfigurationHolder internal constructor() {
    /** The app onboarding's configuration, null until the content gives one. */
    val onboardingConfiguration = MutableStateFlow<OnboardingConfiguration?>(null)
}
