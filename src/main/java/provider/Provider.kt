package provider

import com.allevan.ticketing.models.Ticket
import kotlinx.serialization.json.JsonElement

/** A ticket provider (Ticketing.Provider.*): its tickets, fetched from its server or as last stored, and the logout. */
interface Provider {
    /** Applies the provider's params of the content (`provider.params`). */
    fun setParams(params: JsonElement?)

    /** The tickets as last stored, without a network call. */
    fun getTickets(): List<Ticket>

    /** Fetches the tickets from the provider's server; throws [ProviderException] on failure. */
    suspend fun fetchTickets(): List<Ticket>

    /** Logs out: drops the provider's session, token and stored tickets. */
    fun clear()
}
