/*
 * Builds and shows a Material alert dialog in the context of the controller's last layout. It does
 * nothing when there is no last layout or that layout has no context.
 */
package app.navigation

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allevan.lorroren.navigation.route.ConcreteRouteController

internal fun showAlertCoroutine(
    controller: ConcreteRouteController,
    negativeText: String?,
    title: String?,
    message: String?,
    positiveText: String?,
    cancelable: Boolean,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    val activity = controller.lastLayout.value?.context ?: return

    val builder = MaterialAlertDialogBuilder(activity)

    builder.apply {
        if (title != null) {
            setTitle(title)
        }
        setMessage(message)
        // Without positiveText, the button label falls back to the localized "common.ok" string.
        setPositiveButton(positiveText ?: controller.translations.localize("common.ok")) { _, _ ->
            onPositive()
        }

        setOnDismissListener {}
        setCancelable(cancelable)

        // No negative button is added without negativeText, so onNegative cannot run in that case.
        if (negativeText != null) {
            setNegativeButton(negativeText) { _, _ -> onNegative() }
        }
    }
    builder.create().show()
}
