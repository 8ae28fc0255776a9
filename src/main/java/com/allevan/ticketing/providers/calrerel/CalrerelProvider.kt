/*
 * Serves Calrerel tickets from a cache in the project store. fetchTickets downloads them through
 * the member repository at data.apiUrl and writes them into that store, which getTickets then
 * reads; clear empties it.
 */
package com.allevan.ticketing.providers.calrerel

import ticketing.calrerel.MemberRepository
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.ProviderInfo
import app.content3.UrlParamResolver as ProjectEnvironment
import app.calrerel.CalrerelHttpException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import provider.BaseProvider
import provider.ProviderException
import app.serialization.JsonEncodable
import kotlin.coroutines.cancellation.CancellationException

class CalrerelProvider(
    private val ticketApi: MemberRepository,
    private val dependencies: ProjectEnvironment
) : BaseProvider<CalrerelProvider.Data>(Data.serializer()) {

    companion object {
        val providerKey = ProviderInfo.Key()
    }

    @Serializable
    data class Data(val apiUrl: String) : JsonEncodable<Data> {

        override fun getSerializer(): KSerializer<Data> = Data.serializer()
    }

    /**
     * Must be assigned before fetchTickets, which reads apiUrl; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var data: Data

    override fun getTickets(): List<Ticket> {
        return with(dependencies) {
            // Cache read only, with no network call; returns whatever fetchTickets or clear last
            // stored.
            projectStore.calrerelStore.tickets.get()
        }
    }

    override suspend fun fetchTickets(): List<Ticket> {
        try {
            return ticketApi.fetchTickets(data.apiUrl).also {
                // Written only on success, so a failed fetch keeps the previous cached list.
                dependencies.projectStore.calrerelStore.tickets.set(it)
            }
        } catch (e: CancellationException) {
            // Rethrown unwrapped so coroutine cancellation is not reported as a provider failure.
            throw e
        } catch (e: Throwable) {
            // A 401 response is reported separately so callers can ask for a new login
            throw when ((e as? CalrerelHttpException)?.code) {
                401 -> ProviderException.Unauthorized(e)
                else -> ProviderException(e)
            }
        }
    }

    /**
     * Drops the session, token, Calrerel settings and stored tickets, logging the user out.
     */
    override fun clear() {
        with(dependencies) {
            projectStore.calrerelStore.session.set(null)
            projectStore.calrerelStore.calrerelToken.set(null)
            projectStore.calrerelStore.email.set(null)
            projectStore.calrerelStore.tickets.set(emptyList())
        }
    }
}
