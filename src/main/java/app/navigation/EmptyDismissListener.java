/*
 * Accepts a dialog dismissal and does nothing with it.
 */
package app.navigation;

public final class EmptyDismissListener implements android.content.DialogInterface.OnDismissListener {

    public EmptyDismissListener() {
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
    }
}
