package app.drareno

import androidx.lifecycle.ViewModel
import app.ticketing.TicketingProvider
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
}
