package app.navigation;

public final class ActionClickListener implements android.content.DialogInterface.OnClickListener {

    public final wr.a_2 callback;

    public ActionClickListener(wr.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // Runs the callback only if it is set; the dialog and button are ignored.
        wr.a_2 cb = this.callback;
        if (cb != null) {
            cb.a();
        }
    }
}
