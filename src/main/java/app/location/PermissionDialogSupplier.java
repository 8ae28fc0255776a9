/*
 * Supplier with two behaviors chosen by kind. Kind 0 builds the location rationale dialog
 * configuration from a ConcreteLocationService's localization. Any other kind reads a
 * PermissionHost's permission state and returns true only when permission is not granted and no
 * rationale is to be shown.
 */
package app.location;

import app.render.Supplier;

import permissions2.RationalePanelConfig;

import localization.Localization;

import permission.PermissionHost;
import permission.PermissionState;

import texts.LocalizationHelper;

import ui.binding.RationaleState;

public final class PermissionDialogSupplier implements Supplier {

    public final int kind;

    /**
     * Its expected type depends on kind: a ConcreteLocationService for 0 and a PermissionHost
     * otherwise. A mismatch fails the cast in get.
     */
    public final Object source;

    public PermissionDialogSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Localization localization = ((ConcreteLocationService) this.source).preferences;
                // Title and message use location-specific keys, while the button label uses the
                // shared permissions key.
                return new RationalePanelConfig(LocalizationHelper.localize(localization, "location.rationale_dialog.default_title"), LocalizationHelper.localize(localization, "location.rationale_dialog.default_message"), LocalizationHelper.localize(localization, "permissions.rationale_dialog.positive_button"));
            default:
                PermissionState permissionState = ((PermissionHost) this.source).permissionState;
                boolean settled;
                if (!permissionState.status.isGranted()) {
                    RationaleState rationale = permissionState.rationale;
                    settled = false;
                    if (rationale != null ? rationale.shouldShow() : false) {
                        settled = true;
                    }
                } else {
                    settled = true;
                }
                // Example outcomes: granted gives false; not granted with shouldShow true gives
                // false; not granted with a null rationale or shouldShow false gives true.
                return !settled;
        }
    }
}
