/*
 * Opens a settings screen for a permission request and then waits for its outcome in a coroutine.
 * On invoke it builds the intent from the request config. Only if some installed activity can
 * handle that intent does it go further. It then launches through the owner's registered launcher,
 * when one is set, with the intent and the requested keys. After that it starts a
 * SettingsDialogCollector in the owner's scope. When no activity resolves, nothing is launched and
 * no collector starts.
 */
package app.permissions;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProducerScope;

import permissions2.SettingsPanelConfig;

public final class ActivityLauncher implements Function0 {

    public final SettingsPanelConfig request;
    public final ConcretePermissionManager owner;
    public final String[] keys;
    public final ProducerScope<Boolean> scope;
    public ActivityLauncher(SettingsPanelConfig request, ConcretePermissionManager owner, String[] keys, ProducerScope<Boolean> scope) {
        this.request = request;
        this.owner = owner;
        this.keys = keys;
        this.scope = scope;
    }

    @Override

    public final Object invoke() {
        SettingsPanelConfig access = this.request;
        Intent intent = access.getIntentToOpen();
        ConcretePermissionManager access2 = this.owner;
        // resolveActivity returns null when no activity on the device matches the intent.
        if (intent.resolveActivity(access2.context.getPackageManager()) != null) {
            ActivityResultLauncher<PermissionsContract.PermissionsContractData> value = access2.registerLauncher;
            // A null registerLauncher skips only the launch; the collector below is still started.
            if (value != null) {
                PermissionsContract.PermissionsContractData input = new PermissionsContract.PermissionsContractData(intent, ArraysKt.toList(this.keys));
                // Launch through the registry; a launcher that was never registered refuses with
                // an exception.
                value.launch(input);
            }
            // The collector runs in the manager's scope and is handed the caller's producer scope
            // along with the manager.
            BuildersKt.launch(access2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsDialogCollector(this.scope, access2));
        }
        return Unit.INSTANCE;
    }
}
