package registration

import attendee.AttendeeService
import localstorage.LocalStorage
import manager.ThuziRegistrationManager

/**
 * Builds the AttendeeViewModel directly, outside any ViewModelProvider.
 */
val attendeeViewModel: (LocalStorage, AttendeeService, ThuziRegistrationManager) -> AttendeeViewModel =
    ::AttendeeViewModel
