/*
 * Contract for reading, setting, clearing and observing a draft passcode, which is null when
 * unset.
 */
package draftcontent

import kotlinx.coroutines.flow.Flow

interface DraftContentManager {
    val passcode: String?
        get

    suspend fun setPasscode(passcode: String)

    fun removePasscode()

    fun observePasscode(): Flow<String?>
}
