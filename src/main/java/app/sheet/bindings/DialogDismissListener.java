/*
 * Dialog button listener that dismisses the dialog for any button pressed; the button index is
 * ignored.
 */
package app.sheet.bindings;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final KProperty<?>[] properties = BadgesSheetFragment.delegatedProperties;
        dialogInterface.dismiss();
    }
}
