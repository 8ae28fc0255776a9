package recipe

import com.allevan.thuzi.account.registration.model.RegistrationConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Thuzi registration configuration of the applied content (API, activation and device-linking URLs, brand,
 * event, project); null until a content with one is applied.
 */
class RegistrationConfigurationHolder {

    private val state = MutableStateFlow<RegistrationConfiguration?>(null)

    val flow: StateFlow<RegistrationConfiguration?> get() = state

    val configuration: RegistrationConfiguration? get() = state.value

    /** Takes the configuration of a newly applied content. */
    fun update(configuration: RegistrationConfiguration?) {
        state.value = configuration
    }
}
