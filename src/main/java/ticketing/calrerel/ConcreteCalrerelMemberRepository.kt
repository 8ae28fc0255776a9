/*
 * Calls the Calrerel member API to verify time tokens, send magic links and fetch tickets. Token
 * and magic-link calls share one lazily signed key as authorization. They log any non-cancellation
 * failure and return null or false. Ticket fetching lets API errors reach the caller. It also
 * saves a name and start-time snapshot of the non-voided tickets to project remote state in a
 * coroutine it does not wait for.
 */
package ticketing.calrerel

import android.util.Base64
import app.content3.UrlParamResolver
import app.remotestate.RemoteStateWriter
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.storeEntry
import com.allevan.ticketing.providers.calrerel.calrerelStore
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.DispatchedCalrerelTickets
import com.allevan.ticketing.providers.calrerel.CalrerelRequest.MagicLinkBody
import com.allevan.ticketing.providers.calrerel.CalrerelRequest.TokenBody
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData
import kotlinx.coroutines.CoroutineScope as ApplicationScope
import dependencies.AppDependencies
import container.Container
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import app.auth.signing.SigningService as Signer
import app.calrerel.CalrerelApi
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.allevan.ticketing.providers.calrerel.Ticket as CalrerelTicket

internal class ConcreteCalrerelMemberRepository(
    private val api: CalrerelApi,
    signer: Signer,
    secret: String,
    private val remoteState: RemoteStateWriter,
    private val scope: ApplicationScope,
    private val settings: UrlParamResolver,
) : MemberRepository {

    /**
     * Signed once, at the first token or magic-link call (the signature names the current content), and reused as
     * their authorization.
     */
    private val apiKey by lazy { signer.sign(null, secret) }

    override suspend fun verifyToken(baseUrl: String, token: String): VerifyTokenData? {
        return try {
            api.verifyToken(
                url = "${baseUrl}member/time-token",
                authorization = apiKey,
                body = TokenBody(token)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still cancels; the general
            // Throwable catch below would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            (AppDependencies.instance() as Container).logger.error("Error while verifying token", e)
            // Any other throwable is caught and returns null.
            null
        }
    }

    override suspend fun fetchTickets(baseUrl: String): List<Ticket> {
        // A missing token or email becomes an empty part of the Basic credentials instead of
        // stopping the request.
        val password = settings.projectStore.calrerelStore.calrerelToken.get().orEmpty()
        val email = settings.projectStore.calrerelStore.email.get().orEmpty()

        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        val tickets = api.fetchTickets(
            url = "${baseUrl}tickets",
            authorization = "Basic ".plus(Base64.encodeToString("$email:$password".toByteArray(), Base64.NO_WRAP)),
        )

        // Voided tickets are dropped before both the stored snapshot and the returned list.
        val validTickets = tickets.tickets.filter { !it.voided }

        // The write runs on the injected scope and is not awaited, so tickets return before it
        // finishes and a write failure does not change the result.
        scope.launch {
            val state = DispatchedCalrerelTickets(
                tickets = validTickets.map {
                    // A missing start date is stored as an empty string here, while the returned
                    // Ticket uses null.
                    CalrerelTicket(
                        name = it.name,
                        startTime = it.startDate.orEmpty()
                    )
                }
            )
            val serialized = remoteState.json.encodeToJsonElement(
                DispatchedCalrerelTickets.serializer(),
                state
            )
            remoteState.storeEntry(
                "calrerel",
                serialized,
                RemoteStateEntry.Scope.PROJECT,
                false,
                null
            )
        }

        // A startDate that is not ISO offset date-time text makes ZonedDateTime.parse throw out of
        // this call; the ticket id becomes the QR code value.
        return (validTickets.map { ticket ->
            Ticket(
                primaryTitle = ticket.name,
                primarySubtitle = null,
                qrCode = ticket.id,
                secondaryTitle = null,
                startDate = ticket.startDate?.let { ZonedDateTime.parse(it, formatter) }
            )
        })
    }

    override suspend fun sendMagicLink(baseUrl: String, email: String, openUrl: String): Boolean {
        return try {
            api.sendMagicLink(
                body = MagicLinkBody(
                    email = email,
                    link = openUrl
                ),
                authorization = apiKey,
                url = "${baseUrl}member/magic-link",
            )
            // True only means the request returned without throwing.
            true
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            (AppDependencies.instance() as Container).logger.error("Error while sending Calrerel magic link $openUrl", t)
            false
        }
    }
}
