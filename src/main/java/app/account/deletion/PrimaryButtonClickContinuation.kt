/*
 * Runs the view model's account deletion request for a fixed API URL. It then tracks a success or
 * fail event and sets the matching result state.
 */
package app.account.deletion

class PrimaryButtonClickContinuation internal constructor(
    private val viewModel: AccountDeletionViewModel,
    private val apiUrl: String
) {
    suspend fun invokeSuspend() {
        val resultMutableState = viewModel.resultState
        val eventChannel = viewModel.events
        // Suspends until the requester answers. Each branch tracks its event before it changes the
        // result state.
        when (viewModel.requester.deleteAccount(apiUrl)) {
            AccountDeletionResult.FAIL -> {
                eventChannel.track(AccountDeletionViewModel.Event.Fail("account_deletion/fail"))
                resultMutableState.value = AccountDeletionViewModel.Result.FAIL
            }
            AccountDeletionResult.SUCCESS -> {
                eventChannel.track(AccountDeletionViewModel.Event.Success("account_deletion/success"))
                resultMutableState.value = AccountDeletionViewModel.Result.SUCCESS
            }
        }
    }
}
