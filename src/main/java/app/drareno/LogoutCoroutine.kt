/*
 * Logs out by clearing the ticketing provider held by the given view model.
 */
package app.drareno

public class LogoutCoroutine(private val viewModel: DrareNoViewModel) {
  public suspend fun logout() {
    viewModel.ticketingProvider.clear()
  }
}
