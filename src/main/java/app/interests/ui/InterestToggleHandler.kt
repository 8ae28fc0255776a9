package app.interests.ui

import com.allevan.lorroren.interests.viewmodel.InterestsAction

class InterestToggleHandler(private val fragment: InterestsFragment) : (String, Boolean) -> Unit {
    /**
     * Reads the fragment's view model on every tap instead of caching it.
     */
    override fun invoke(interestId: String, selected: Boolean) {
        fragment.viewModel.store.send(
            // The card hands on the state it turns to; the action takes the state before the tap.
            InterestsAction.InterestTapped(id = interestId, isSelected = !selected)
        )
    }
}
