package draftcontent

import av.h_2

/**
 * Callers can read the passcode here but change it only through setPasscode or removePasscode.
 */
interface DraftContentManager {
    val passcode: String?
        get

    suspend fun setPasscode(passcode: String)

    fun removePasscode()

    fun observePasscode(): h_2<String?>
}
