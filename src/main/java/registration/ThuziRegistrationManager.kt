package registration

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
}
