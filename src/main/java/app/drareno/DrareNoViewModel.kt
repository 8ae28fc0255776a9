package app.drareno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import provider.Provider as TicketingProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext

public class DrareNoViewModel(
  public val ticketingProvider: TicketingProvider,
  public val backgroundContext: CoroutineContext,
) : ViewModel() {
  /**
   * With a replay of one, seeded with FetchSuccess(null), a new collector first gets the latest
   * result.
   */
  public val state: MutableSharedFlow<FetchResult> =
      MutableSharedFlow<FetchResult>(replay = 1).apply { tryEmit(FetchResult.FetchSuccess(null)) }

  public val stateOutput: MutableSharedFlow<FetchResult> = state

  /** Fetches the provider's tickets on the background context; the outcome goes to [state]. */
  public fun getTickets(): Job = viewModelScope.launch(backgroundContext) { FetchTicketsCoroutine(this@DrareNoViewModel).fetch() }

  /** Logs out of the provider on the background context. */
  public fun logout(): Job = viewModelScope.launch(backgroundContext) { LogoutCoroutine(this@DrareNoViewModel).logout() }
}
