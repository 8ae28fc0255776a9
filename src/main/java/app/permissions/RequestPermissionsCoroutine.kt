/*
 * Requests permissions from the activity and adds them to the stored set of already-asked
 * permissions. It then sends the grant map and stays open until the consumer closes the channel.
 */
package app.permissions

import app.permissions.launcher.request
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import androidx.fragment.app.FragmentActivity

internal suspend fun requestPermissionsCoroutine(
    producerScope: ProducerScope<Map<String, Boolean>>,
    callback: FragmentActivity,
    permissions: Array<out String>,
    permissionManager: ConcretePermissionManager,
) {
    val permissionMap = callback.request(*permissions)
    val project = permissionManager.projectStorageProvider.get().projectStore
    // Store the requested permissions together with the ones asked for before
    val askedPermissions = PermissionStorage(project).askedPermissions.get().toMutableSet()
    // Because this is a set, names already stored are not duplicated. Storage is written before
    // the map is sent, so the receiver sees the updated record.
    askedPermissions.addAll(permissions)
    PermissionStorage(project).askedPermissions.set(askedPermissions)
    producerScope.trySend(permissionMap)
    producerScope.awaitClose {}
}
