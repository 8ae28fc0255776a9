package app.drareno

public class FetchTicketsCoroutine(private val viewModel: DrareNoViewModel) {
  public suspend fun fetch() {
    val state = viewModel.state
    // Any Throwable from getTickets other than cancellation is emitted as FetchError instead of propagating.
    try {
      state.tryEmit(FetchResult.FetchSuccess(viewModel.ticketingProvider.fetchTickets()))
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
      throw e
    } catch (e: Throwable) {
      state.tryEmit(FetchResult.FetchError(e))
    }
  }
}
