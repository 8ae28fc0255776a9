/*
 * Accepts any dialog button click and does nothing with it or with the dialog.
 */
package app.navigation;

public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
    }
}
