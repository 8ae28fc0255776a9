/*
 * Positions the barcode screen hint just below the close button by rewriting its constraint layout
 * margins. It reads the button's bottom edge, so it gives a meaningful result only after the
 * button has been laid out.
 */
package app.layout2

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.BarcodeScreenBinding
import units.dpToPx
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.pax.R

internal class CloseButtonMarginUpdater(
    private val closeButton: NavigateCloseButton,
    private val holder: BarcodeScreenBinding,
    private val fragment: EventPassFragment,
) : Runnable {

    override fun run() {
        val hint = holder.hint
        val params = hint.layoutParams as ConstraintLayout.LayoutParams
        // Top margin example: bottom 200px, dimension 48px, 4dp as 8px gives 200 - 48 + 8 = 160px,
        // truncated by toInt.
        params.setMargins(
            dpToPx(16),
            (closeButton.bottom - fragment.resources.getDimension(R.dimen.navigate_button_margin) + dpToPx(4)).toInt(),
            dpToPx(16),
            0,
        )
        hint.layoutParams = params
    }

}
