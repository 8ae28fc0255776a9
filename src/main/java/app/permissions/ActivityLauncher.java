package app.permissions;

import android.content.Intent;

import analytics2.t1_2;

import ir.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import permissions2.SettingsPanelConfig;

import wr.Function0;

import zu.t_2;

public final class ActivityLauncher implements Function0 {

    public final SettingsPanelConfig request;
    public final ConcretePermissionManager owner;
    public final String[] keys;
    public final t_2 scope;
    public ActivityLauncher(SettingsPanelConfig request, ConcretePermissionManager owner, String[] keys, t_2 scope) {
        this.request = request;
        this.owner = owner;
        this.keys = keys;
        this.scope = scope;
    }

    @Override

    public final Object invoke() {
        SettingsPanelConfig access = this.request;
        Intent intent = access.intentToOpen;
        ConcretePermissionManager access2 = this.owner;
        // If no activity can handle the intent, nothing runs, not even the settings dialog
        // collector.
        if (intent.resolveActivity(access2.context.getPackageManager()) != null) {
            e.g_2 value = access2.registerLauncher;
            // With no registered launcher the launch is skipped, but the settings dialog collector
            // still starts.
            if (value != null) {
                PermissionsContract.PermissionsContractData input = new PermissionsContract.PermissionsContractData(intent, jr.n_2.L(this.keys));
                // Launch through the registry, tracking the key while the launch is in progress.
                e.e_2 registry = value.s;
                LinkedHashMap requestCodes = registry.b;
                ArrayList launchedKeys = registry.d;
                String key = value.t;
                Object requestCode = requestCodes.get(key);
                PermissionsContract contract = value.u;
                // A key with no request code means the launcher was never registered, so launching
                // is refused with an exception.
                if (requestCode == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input " + input
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                }
                int intValue = ((Number) requestCode).intValue();
                // The key is recorded before dispatch and removed if dispatch throws, so a failed
                // launch leaves no pending entry.
                launchedKeys.add(key);
                try {
                    registry.b(intValue, contract, input);
                } catch (Exception exception) {
                    launchedKeys.remove(key);
                    throw exception;
                }
            }
            // Runs after a successful launch, or when no launcher is set.
            t1_2.d(access2.scope, null, null, new SettingsDialogCollector(this.scope, access2, null), 3);
        }
        return Unit.INSTANCE;
    }
}
