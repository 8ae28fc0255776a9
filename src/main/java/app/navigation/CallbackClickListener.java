/*
 * Invokes the supplied callback on any dialog button click and never consults the dialog or the
 * button index; without a callback the click has no effect.
 */
package app.navigation;

public final class CallbackClickListener implements android.content.DialogInterface.OnClickListener {

    public final kotlin.jvm.functions.Function0 callback;

    public CallbackClickListener(kotlin.jvm.functions.Function0 callback) {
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
