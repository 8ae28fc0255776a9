package presentation

import com.allevan.thuzi.logout.LogoutLayoutData

/** What happens on the logout screen, handed to [LogoutViewModel.events]. */
sealed interface LogoutEvent {
    /** The screen was shown with [data]. */
    data class ScreenShown(val data: LogoutLayoutData) : LogoutEvent

    /** The logout button was tapped. */
    data object LogoutTapped : LogoutEvent
}
