/*
 * Wraps an ImageView and, when invoked with an image result, shows that result's drawable in it.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import android.widget.ImageView
import images.ImageState as ImageResult

class KibaToolbarInsertMenuOptionView(private val imageView: ImageView) {
    suspend operator fun invoke(scope: ImageResult) {
        imageView.setImageDrawable(scope.drawable)
    }
}
