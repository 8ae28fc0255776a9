package app.modules2

import androidx.lifecycle.ViewModel
import com.allevan.thuzi.badges.data.BadgesRepository

class BadgesViewModel internal constructor(val badgesRepository: BadgesRepository) : ViewModel() {
    /**
     * A new flow is built on each call, after the repository call for id returns.
     */
    suspend fun getBadges(id: String): BadgesViewDataFlow {
        val badges = badgesRepository.downloadImage(id)
        // wraps the repository flow so that its badges are mapped for this view model
        return BadgesViewDataFlow(badges, this)
    }
}
