/*
 * Runs an optional callback on any dialog button click and ignores the dialog and the button
 * index; a null callback makes the click do nothing.
 */
package app.navigation;

public final class ActionClickListener implements android.content.DialogInterface.OnClickListener {

    public final kotlin.jvm.functions.Function0 callback;

    public ActionClickListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        kotlin.jvm.functions.Function0 cb = this.callback;
        if (cb != null) {
            cb.invoke();
        }
    }
}
