package com.allevan.ticketing.providers.calrerel

import ticketing.calrerel.MemberRepository
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.ProviderInfo
import environment.ProjectEnvironment
import app.content3.PropertyName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import provider.BaseProvider
import provider.ProviderException
import app.serialization.JsonEncodable
import settings.providerSettings
import stores.showclixStore
import uw.n_2

class CalrerelProvider(
    private val ticketApi: MemberRepository,
    private val dependencies: ProjectEnvironment
) : BaseProvider<CalrerelProvider.Data>() {

    companion object {
        val providerKey = ProviderInfo.Key()
    }

    @Serializable
    data class Data(val apiUrl: String) : JsonEncodable<Data> {

        override fun jsonSerializer(): KSerializer<Data> = Data.serializer()
    }

    /**
     * Must be assigned before fetchTickets runs, or reading apiUrl throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var data: Data

    /**
     * Reads the stored list without a network call; empty after clear.
     */
    override fun getTickets(): List<Ticket> {
        return with(dependencies) {
            showclixStore(storage).tickets.get()
        }
    }

    override suspend fun fetchTickets(): List<Ticket> {
        try {
            // The store is written only on success, so a failed fetch keeps the previous tickets.
            return ticketApi.fetchTickets(data.apiUrl).also {
                showclixStore(dependencies.storage).tickets.set(it)
            }
        } catch (e: Throwable) {
            // A 401 response is reported separately so callers can ask for a new login
            throw when ((e as? n_2)?.s) {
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
            showclixStore(storage).session.set(null)
            showclixStore(storage).calrerelToken.set(null)
            providerSettings(storage).set(PropertyName.CALREREL, null)
            showclixStore(storage).tickets.set(emptyList())
        }
    }
}
