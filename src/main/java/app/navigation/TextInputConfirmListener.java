/*
 * On a dialog button click, reads the input field's current text and submits it to the owner
 * callback; the dialog and the button index are ignored.
 */
package app.navigation;

import android.widget.EditText;

import input.TextInputCallback;

public final class TextInputConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final TextInputCallback owner;
    public final EditText input;

    public TextInputConfirmListener(TextInputCallback owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        String text = this.input.getText().toString();
        this.owner.onSubmit(text);
    }
}
