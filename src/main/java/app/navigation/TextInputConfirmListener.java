package app.navigation;

import android.widget.EditText;

import xi.InputReceiver;

public final class TextInputConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final InputReceiver owner;
    public final EditText input;

    public TextInputConfirmListener(InputReceiver owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The field is read at click time, so the current text is passed on, possibly empty.
        String text = this.input.getText().toString();
        this.owner.i(text);
    }
}
