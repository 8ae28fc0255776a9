/*
 * Declares suspend member operations: token verification returning data or null, ticket fetching,
 * and magic-link sending that reports success.
 */
package ticketing.calrerel

import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData

interface MemberRepository {
    suspend fun verifyToken(
        baseUrl: String,
        token: String,
    ): VerifyTokenData?

    suspend fun fetchTickets(
        baseUrl: String,
    ): List<Ticket>

    suspend fun sendMagicLink(
        baseUrl: String,
        email: String,
        openUrl: String,
    ): Boolean
}
