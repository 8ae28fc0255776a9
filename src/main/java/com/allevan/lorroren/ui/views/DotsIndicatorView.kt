/*
 * Builds a row of dots that marks one position among several. The view only fixes a horizontal,
 * centred layout. All content comes from the static addDots, which clears the container and adds
 * one ImageView per dot each time it is called, so it can be called again whenever the position
 * changes.
 */
package com.allevan.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.allevan.pax.R

class DotsIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    companion object {
        @JvmStatic
        fun addDots(
            container: DotsIndicatorView,
            dotNumbers: Int,
            currentPosition: Int,
            currentColor: Int,
            nonCurrentColor: Int,
        ) {
            // The check uses <=, so a position equal to dotNumbers passes and leaves every dot
            // inactive. With 3 dots and position 3, no index 0..2 matches. A negative position has
            // the same result.
            require(currentPosition <= dotNumbers) { "current position $currentPosition can't be greater than number of dots $dotNumbers" }

            container.removeAllViews()

            // The two getDrawable calls give two drawables with separate tints. Each one is then
            // set on every ImageView that uses it.
            val unActiveDot =
                container.context.getDrawable(R.drawable.dot_indicator_drawable)?.apply {
                    setTint(nonCurrentColor)
                }

            val activeDot =
                container.context.getDrawable(R.drawable.dot_indicator_drawable)?.apply {
                    setTint(currentColor)
                }

            for (i in 0 until dotNumbers) {
                ImageView(container.context).apply {
                    val size =
                        container.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt()
                    val margins =
                        container.resources.getDimension(R.dimen.dots_indicator_dot_margin).toInt()

                    layoutParams =
                        LinearLayout.LayoutParams(size, size).apply {
                            setMargins(margins, 0, margins, 0)
                        }
                    if (i == currentPosition) setImageDrawable(activeDot)
                    else setImageDrawable(unActiveDot)
                    container.addView(this)
                }
            }
        }
    }
}
