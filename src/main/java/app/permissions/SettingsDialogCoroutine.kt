/*
 * Shows a settings alert. Its positive button hands off to the permission manager to open
 * settings, and its negative button sends false. The collector forwards the next boolean from the
 * manager's settings result channel, and the class form runs it as a coroutine body.
 */
package app.permissions

import permissions2.SettingsPanelConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun settingsDialogCoroutine(
    producerScope: ProducerScope<Boolean>,
    permissionManager: ConcretePermissionManager,
    settingsPanelConfig: SettingsPanelConfig,
    permissions: Array<out String>,
) {
    permissionManager.navigationListener.showAlert(
        title = settingsPanelConfig.title,
        message = settingsPanelConfig.message,
        positiveText = settingsPanelConfig.positiveButtonString,
        negativeText = settingsPanelConfig.negativeButtonString,
        onPositive = {
            permissionManager.openSettings(
                settingsPanelConfig = settingsPanelConfig,
                producerScope = producerScope,
                permissions = permissions,
            )
        },
        onNegative = { producerScope.trySend(false) },
    )
    // Keeps the producer open so either button's result can still be sent after showAlert returns.
    producerScope.awaitClose {}
}

/**
 * Sends the next result received by the permission manager after the settings dialog
 */
internal suspend fun settingsDialogCollector(
    producerScope: ProducerScope<Boolean>,
    concretePermissionManager: ConcretePermissionManager,
) {
    // receive() suspends until the manager puts a result on its channel. Each call takes one
    // value, so each result goes to only one collector.
    producerScope.trySend(concretePermissionManager.settingsResultChannel.receive())
}

/** [settingsDialogCollector] as a coroutine body for Java callers (ActivityLauncher). */
internal class SettingsDialogCollector(
    private val producerScope: ProducerScope<Boolean>,
    private val permissionManager: ConcretePermissionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = settingsDialogCollector(producerScope, permissionManager)
}
