/*
 * Sets up a MaterialButton with a fixed look: no elevation and no press animation, height and
 * corner radius from dimension resources, no top or bottom insets, centred text that is not all
 * caps, and 24 dp side padding converted by dpToPx.
 */
package com.allevan.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.button.MaterialButton
import com.allevan.pax.R
import units.dpToPx

class LeapButton(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(
    context,
    attrs,
    0
) {

    init {
        elevation = 0f
        height = resources.getDimension(R.dimen.button_height).toInt()
        insetTop = 0
        insetBottom = 0
        cornerRadius = resources.getDimension(R.dimen.button_corner_radius).toInt()
        stateListAnimator = null
        isAllCaps = false
        gravity = Gravity.CENTER
        val padding = dpToPx(24)
        setPadding(padding, 0, padding, 0)
    }
}
