/*
 * Builds the location settings dialog configuration. It supplies a localized title, message and
 * two button labels from the host service's localization, plus an Intent that opens this app's
 * details screen in system settings.
 */
package app.location;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permissions2.SettingsPanelConfig;

import localization.Localization;

import app.localization.text.LocalizedKt;

public final class SettingsDialogSupplier implements Function0 {
    public final ConcreteLocationService host;

    public SettingsDialogSupplier(ConcreteLocationService host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        ConcreteLocationService instance = this.host;
        Localization localization = instance.preferences;
        Unit unit = Unit.INSTANCE;
        // Title and message use location keys, and both buttons use shared permissions keys. The
        // intent's data is "package:" followed by the host context's package name, which tells the
        // APPLICATION_DETAILS_SETTINGS action which app's page to open.
        SettingsPanelConfig settingsPanelConfig = new SettingsPanelConfig(LocalizedKt.localized(localization, "location.settings_dialog.default_title"), LocalizedKt.localized(localization, "location.settings_dialog.default_message"), LocalizedKt.localized(localization, "permissions.settings_dialog.positive_button"), LocalizedKt.localized(localization, "permissions.settings_dialog.negative_button"), new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + instance.context.getPackageName())));
        return settingsPanelConfig;
    }
}
