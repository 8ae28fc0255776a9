package app.navigation;

public final class CallbackClickListener implements android.content.DialogInterface.OnClickListener {

    public final wr.a_2 callback;

    public CallbackClickListener(wr.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        wr.a_2 cb = this.callback;
        // A null callback makes the click do nothing; the dialog and button are ignored.
        if (cb != null) {
            cb.a();
        }
    }
}
