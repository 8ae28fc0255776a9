/*
 * Shows a Material dialog that holds one single-line text field, using the context of the
 * controller's last layout, and returns silently when that context is missing. The field is
 * wrapped in a padded LinearLayout set as the dialog view. Its contents are handed to
 * TextInputConfirmListener, together with onSubmit, when the positive button is pressed.
 */
package app.navigation

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allevan.lorroren.navigation.route.ConcreteRouteController
import input.TextInputCallback
import units.dpToPx

internal fun showInputAlertCoroutine(
    controller: ConcreteRouteController,
    negativeText: String?,
    hint: String?,
    title: String?,
    message: String?,
    positiveText: String?,
    onSubmit: TextInputCallback,
) {
    val activity = controller.lastLayout.value?.context ?: return
    val dialogLayout = LinearLayout(activity)
    // 19dp on the left and right, converted to pixels by dpToPx, keeps the field away from the
    // dialog edges.
    dialogLayout.setPadding(dpToPx(19), 0, dpToPx(19), 0)

    val editText = EditText(activity).apply {
        this.hint = hint
        this.maxLines = 1
        this.isSingleLine = true
        this.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        requestFocus()
        // The password variation is OR-ed into the current input type, so it adds to the existing
        // flags instead of replacing them.
        this.inputType = inputType or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    dialogLayout.addView(editText)

    val builder = MaterialAlertDialogBuilder(activity)
    builder.apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText, TextInputConfirmListener(onSubmit, editText))
        setCancelable(true)
        setView(dialogLayout)
        // The negative button gets NoOpClickListener, and the dialog is cancelable, so it can be
        // dismissed without submitting.
        setNegativeButton(negativeText, NoOpClickListener())
    }
    builder.create().show()
}
