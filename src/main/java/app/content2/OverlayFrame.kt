package app.content2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Holds the main activity's overlay (the Draft badge, [AppOverlay]) over the screens. The badge only marks them, so
 * every touch goes on to the screens under it.
 */
class OverlayFrame(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean = false
}
