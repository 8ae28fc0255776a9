package registration

import com.allevan.thuzi.account.registration.model.RegistrationData

/**
 * The Thuzi attendee registration of the current project: who the registered attendee is.
 */
interface ThuziRegistrationManager {
    /** The attendee id the registration returned; null while not registered. */
    val attendeeId: String?

    /** The registered attendee's e-mail address; null while unknown. */
    val email: String?

    /** Forgets the registration: the attendee, the token and the stored Thuzi state (logout). */
    fun clear()

    /** Sends the attendee's Thuzi state to the current project's remote state ("thuzi"). */
    fun dispatchState()

    /** Registers the attendee of the registration page's result; the check and storing run in the background. */
    fun update(data: RegistrationData)
}
