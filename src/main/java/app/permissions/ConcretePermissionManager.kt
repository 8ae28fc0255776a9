package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kq.LazyInstance
import permissions2.PermissionManager
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

/**
 * The app's permission manager: answers grant checks from the context and keeps the set of granted
 * permissions in PermissionManager's shared state.
 */
class ConcretePermissionManager(
    @JvmField val context: Context,
    val navigationListener: RouteNavigator,
    val projectStorageProvider: LazyInstance<UrlParamResolver>,
    @JvmField val scope: CoroutineScope,
) : PermissionManager {

    /** The grants of the permissions a return from the settings screen reports (SelectionListener). */
    @JvmField val requestChannel = Channel<Map<String, Boolean>>(Channel.UNLIMITED)

    /** Whether all of them are granted, one value per return from the settings screen. */
    val settingsResultChannel = Channel<Boolean>(Channel.UNLIMITED)

    /** Opens the settings panel's intent for a result; registered while an activity is created. */
    @JvmField var registerLauncher: ActivityResultLauncher<PermissionsContract.PermissionsContractData>? = null

    init {
        scope.launch {
            for (grants in requestChannel) settingsResultChannel.send(grants.values.all { it })
        }
    }

    fun arePermissionsGranted(vararg permissions: String): Map<String, Boolean> =
        permissions.associateWith {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    override fun hasPermissions(vararg permissions: String): Boolean =
        arePermissionsGranted(*permissions).all { it.value }

    /** The permissions asked for before in this project: one in it but not held was denied. */
    override fun getPermissions(): Set<String> =
        PermissionStorage(projectStorageProvider.get().projectStore).askedPermissions.get()

    /**
     * Takes the permissions asked for (the main activity passes its manifest's on every resume)
     * and publishes which of them are granted now, so a change made in the system settings is seen.
     */
    override fun requestPermissions(permissions: List<String>) {
        PermissionManager.state.value =
            arePermissionsGranted(*permissions.toTypedArray()).filterValues { it }.keys
    }

    /**
     * Granted already: true. Otherwise the rationale alert first when the system says to show one,
     * the settings alert when the permissions were asked before and the system no longer asks
     * (denied for good), else the system request; one value, whether all are granted.
     */
    override fun requestWithRationale(
        context: FragmentActivity,
        rationale: RationalePanelConfig?,
        settings: SettingsPanelConfig?,
        vararg permissions: String
    ): Flow<Boolean> = callbackFlow {
        val showRationale = permissions.any { context.shouldShowRequestPermissionRationale(it) }
        when {
            hasPermissions(*permissions) -> {
                trySend(true)
                close()
            }
            showRationale && rationale != null ->
                rationaleDialogCoroutine(this, this@ConcretePermissionManager, rationale, context, permissions)
            !showRationale && settings != null && askedBefore(*permissions) ->
                settingsDialogCoroutine(this, this@ConcretePermissionManager, settings, permissions)
            else -> {
                rationaleDialogCollector(this, this@ConcretePermissionManager, context, permissions)
                close()
            }
        }
    }

    /** Whether every one of the permissions was requested before in this project. */
    private fun askedBefore(vararg permissions: String): Boolean = getPermissions().containsAll(permissions.toList())

    /**
     * The settings alert's positive button: opens the panel's intent through [registerLauncher]
     * and sends whether the permissions are granted on return.
     */
    fun openSettings(settingsPanelConfig: SettingsPanelConfig, producerScope: ProducerScope<Boolean>, permissions: Array<out String>) {
        ActivityLauncher(settingsPanelConfig, this, arrayOf(*permissions), producerScope).invoke()
    }

    /** Registers the settings launcher with the created activity's result registry. */
    override fun onCreate(owner: LifecycleOwner) {
        if (owner is ComponentActivity) {
            registerLauncher = owner.activityResultRegistry.register(
                "permissions.settings", owner, PermissionsContract(),
                @Suppress("UNCHECKED_CAST") (SelectionListener(this) as ActivityResultCallback<Set<String>>),
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        registerLauncher = null
    }

    /** Whether all the given permissions are granted, again each time the granted set changes. */
    override fun subscribe(settings: SettingsPanelConfig?, vararg permissions: String): Flow<Boolean> =
        PermissionManager.flow.map { hasPermissions(*permissions) }
}
