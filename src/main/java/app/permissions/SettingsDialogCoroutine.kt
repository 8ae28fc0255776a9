package app.permissions

import permissions2.SettingsPanelConfig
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
        positiveButtonString = settingsPanelConfig.positiveButtonString,
        negativeButtonString = settingsPanelConfig.negativeButtonString,
        callback = {
            permissionManager.openSettings(
                settingsPanelConfig = settingsPanelConfig,
                producerScope = producerScope,
                permissions = permissions,
            )
        },
        negativeCallback = { producerScope.trySend(false) },
        shouldDismissOnPositiveButton = false,
    )
    // Keeps the producer open until a result is sent through the callbacks and the collector
    // cancels.
    producerScope.awaitClose {}
}

/**
 * Sends the next result received by the permission manager after the settings dialog
 */
internal suspend fun settingsDialogCollector(
    producerScope: ProducerScope<Boolean>,
    concretePermissionManager: ConcretePermissionManager,
) {
    // Suspends until the permission manager posts a result. Each call consumes exactly one value
    // from the channel.
    producerScope.trySend(concretePermissionManager.settingsResultChannel.receive())
}
