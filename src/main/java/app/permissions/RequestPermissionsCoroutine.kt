package app.permissions

import app.content3.ProjectStorage
import app.di.lookup.resolveDependency
import app.permissions.launcher.request
import app.storage.preferencesOf
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import t4.r_2

internal suspend fun requestPermissionsCoroutine(
    producerScope: ProducerScope<Map<String, Boolean>>,
    callback: r_2,
    permissions: Array<out String>,
    permissionManager: ConcretePermissionManager,
) {
    val permissionMap = callback.request(*permissions)
    val project = (resolveDependency(permissionManager.projectStorageProvider) as ProjectStorage).currentProject
    // Store the requested permissions together with the ones asked for before
    val askedPermissions = PermissionStorage(preferencesOf(project)).askedPermissions.value.toMutableSet()
    askedPermissions.addAll(permissions)
    PermissionStorage(preferencesOf(project)).askedPermissions.value = askedPermissions
    // Only one map is sent. awaitClose then keeps the producer open until the collector cancels
    // it.
    producerScope.trySend(permissionMap)
    producerScope.awaitClose {}
}
