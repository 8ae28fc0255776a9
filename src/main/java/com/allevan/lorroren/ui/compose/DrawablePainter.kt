package com.allevan.lorroren.ui.compose

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.math.roundToInt

/**
 * Draws an Android [Drawable] in Compose at the size it is laid out with; an animated drawable is
 * started while the painter is remembered and redraws on each frame it invalidates.
 */
class DrawablePainter(val drawable: Drawable) : androidx.compose.ui.graphics.painter.Painter(), RememberObserver {

    /** Read while drawing, so each invalidation of the drawable redraws the painter. */
    private var invalidations by mutableIntStateOf(0)

    private val callback = DrawableCallback(this)

    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            invalidations
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
            canvas.restore()
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() = onForgotten()

    /** Forwards the drawable's invalidations and scheduled frames to the painter. */
    class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        override fun invalidateDrawable(who: Drawable) {
            painter.invalidations++
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            handler.postAtTime(what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            handler.removeCallbacks(what)
        }
    }
}

/** Draws nothing; its intrinsic size keeps [aspectRatio] (width over height) while an image loads. */
class RatioPainter(private val aspectRatio: Float?) : androidx.compose.ui.graphics.painter.Painter() {
    override val intrinsicSize: Size
        get() = aspectRatio?.let { Size(it, 1f) } ?: Size.Unspecified

    override fun DrawScope.onDraw() = Unit
}
