package com.allevan.core.permissions.notification.conditions

import app.conditions2.Condition
import app.notification2.NotificationPermissionService
import com.allevan.core.conditions.ConditionInfo
import dependencies.inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement
import permissions2.AuthorizationStatus

/**
 * Takes no parameters: true while the notification permission is granted, re-read whenever the
 * granted permissions change.
 */
internal class NotificationPermissionCondition : Condition<Nothing>(1) {

    private val service: NotificationPermissionService by inject()

    override fun evaluateDefault(): Boolean = service.getAuthorizationStatus() == AuthorizationStatus.Granted

    override fun flowDefault(): Flow<Boolean> =
        service.getAuthorizationStatusFlow().map { it == AuthorizationStatus.Granted }.distinctUntilChanged()

    // Never reached: variant 1 uses the defaults above.
    override fun parse(element: JsonElement): Nothing = error("${KEY.name} takes no parameters")

    override fun evaluateParsed(parsed: Nothing): Boolean = parsed

    override fun flowParsed(parsed: Nothing): Flow<Boolean> = parsed

    companion object {
        // The key's name is not in the tree; named after Core.Location.Permissions and
        // Core.Bluetooth.Permissions.
        val KEY = ConditionInfo.Key("Core.Notification.Permissions")
    }
}
