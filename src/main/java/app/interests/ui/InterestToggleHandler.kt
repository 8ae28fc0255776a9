package app.interests.ui

import com.allevan.lorroren.interests.viewmodel.InterestsAction

class InterestToggleHandler(private val fragment: InterestsFragment) : (String, Boolean) -> Unit {
    /**
     * Reads the fragment's view model on every tap instead of caching it.
     */
    override fun invoke(interestId: String, selected: Boolean) {
        fragment.viewModel.store.send(
            InterestsAction.InterestTapped(interestId = interestId, selected = selected)
        )
    }
}
