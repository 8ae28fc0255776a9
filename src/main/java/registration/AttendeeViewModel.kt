package registration

import androidx.lifecycle.ViewModel
import attendee.AttendeeService
import localstorage.LocalStorage
import manager.ThuziRegistrationManager

/**
 * Holds no state of its own, only the three injected dependencies.
 */
class AttendeeViewModel(
    val localStorage: LocalStorage,
    val attendeeService: AttendeeService,
    val registrationManager: ThuziRegistrationManager,
): ViewModel()
