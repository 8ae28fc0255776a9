/*
 * Shows a permission rationale alert and, after the user accepts, requests the permissions and
 * sends one boolean telling whether all were granted. The collector runs in the dialog's producer
 * scope and reads the grant map from a nested callback flow. The class form runs it as a coroutine
 * body.
 */
package app.permissions

import permissions2.RationalePanelConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity

internal suspend fun rationaleDialogCoroutine(
    producerScope: ProducerScope<Boolean>,
    permissionManager: ConcretePermissionManager,
    rationalePanelConfig: RationalePanelConfig,
    callback: FragmentActivity,
    permissions: Array<out String>,
) {
    // With only a positive button, onPositive is the one path onward. A null message is shown as
    // empty text.
    permissionManager.navigationListener.showAlert(
        title = rationalePanelConfig.title,
        message = rationalePanelConfig.message ?: "",
        positiveText = rationalePanelConfig.positiveButtonString,
        negativeText = null,
        onPositive = {
            producerScope.launch {
                rationaleDialogCollector(
                    producerScope = producerScope,
                    permissionManager = permissionManager,
                    callback = callback,
                    permissions = permissions,
                )
            }
        },
        onNegative = null,
    )
    // Keeps the producer open until its channel closes, so the collector's later result can still
    // be sent.
    producerScope.awaitClose {}
}

/**
 * Request the needed permissions from rationale and send whether all of them were granted
 */
internal suspend fun rationaleDialogCollector(
    producerScope: ProducerScope<Boolean>,
    permissionManager: ConcretePermissionManager,
    callback: FragmentActivity,
    permissions: Array<out String>,
) {
    // first() takes the single map sent by requestPermissionsCoroutine and then cancels the inner
    // flow, which ends its awaitClose.
    val grants = callbackFlow {
        requestPermissionsCoroutine(
            producerScope = this,
            callback = callback,
            permissions = permissions,
            permissionManager = permissionManager,
        )
    }.first()
    // An empty map counts as all granted, and a=true, b=false gives false. trySend drops the value
    // if the channel is already closed.
    producerScope.trySend(grants.all { it.value })
}

/** [rationaleDialogCollector] as a coroutine body for Java callers (LaunchTask). */
internal class RationaleDialogCollector(
    private val producerScope: ProducerScope<Boolean>,
    private val permissionManager: ConcretePermissionManager,
    private val callback: FragmentActivity,
    private val permissions: Array<out String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        rationaleDialogCollector(producerScope, permissionManager, callback, permissions)
}
