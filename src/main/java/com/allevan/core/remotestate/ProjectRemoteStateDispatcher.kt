package com.allevan.core.remotestate

import app.api.ApiClient
import app.api.RemoteStateUpdate
import app.auth.signing.SigningService
import app.content3.UrlParamResolver
import app.remotestate.DispatchStep
import app.remotestate.DispatcherLoop
import app.remotestate.RemoteStateQueue
import app.remotestate.RemoteStateStorage
import app.secrets.SecretsHolder
import com.allevan.core.recipe.CoreConfiguration
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * One project's remote state: the entries queued for it ([queue], in the project's "remoteState"
 * storage, and the app's own [appQueue]) and their dispatch to the remote state API of the project's
 * configuration ([remoteState].apiUrl), signed with the "remoteStateApi" secret under the project's
 * key id. Dispatch steps run one at a time, in order, on [scope].
 */
internal class ProjectRemoteStateDispatcher(
    val project: UrlParamResolver,
    val tag: String,
    private val apiClient: ApiClient,
    val remoteState: CoreConfiguration.RemoteState?,
    val appQueue: RemoteStateQueue,
    private val scope: CoroutineScope,
) {
    private val storage = RemoteStateStorage(project.projectStore)

    /** The project's queued entries. */
    val queue = RemoteStateQueue(storage.messages)

    /** The merged custom values, sent as the one "custom" entry. */
    val customState = storage.custom

    /** The steps to run; [DispatcherLoop] takes them one at a time. */
    val channel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    val dispatchQueue = DispatchQueue()

    inner class DispatchQueue {
        fun enqueue(step: suspend () -> Unit) {
            channel.trySend(step)
        }
    }

    init {
        scope.launch { DispatcherLoop(this@ProjectRemoteStateDispatcher).run() }
    }

    /** Queues a dispatch of everything queued so far. */
    fun dispatch() = dispatchQueue.enqueue(DispatchStep(this))

    /**
     * Moves the queued entries to the project's pending dispatches, then sends the pending ones;
     * they are cleared once the API accepted them, and kept for the next dispatch when it failed.
     * Without an API URL nothing is sent and the entries stay queued.
     */
    suspend fun dispatchRemoteState() {
        val apiUrl = remoteState?.apiUrl
        if (apiUrl.isNullOrEmpty()) return
        val taken = drain(appQueue) + drain(queue)
        val pending = storage.dispatches.getValue() + taken
        storage.dispatches.setValue(pending)
        appQueue.persist()
        queue.persist()
        if (pending.isEmpty()) return
        try {
            val apiKey = AppDependencies.instance().inject<SecretsHolder>().secrets["remoteStateApi"]
                ?: throw IllegalStateException("remoteStateApi secret missing")
            val signature = AppDependencies.instance().inject<SigningService>().sign(tag, apiKey)
            apiClient.updateRemoteState(project.substitute(apiUrl), signature, RemoteStateUpdate(tag, pending))
            storage.dispatches.setValue(emptyList())
            AppDependencies.instance().logger.info("Dispatched ${pending.size} remote state entries for $tag")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            AppDependencies.instance().logger.error("Failure to dispatch the remote state of $tag", error)
        }
    }

    private fun drain(from: RemoteStateQueue): List<RemoteStateEntry> =
        generateSequence { from.poll() }.toList()
}
