package app.content2

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that first hands every event to [onTouch] (a press animation, say) and calls
 * [onTap] with the event of a single tap; the event counts as consumed when [onTouch] consumed it
 * or the gesture detector did.
 */
class GestureTouchListener(
    context: Context,
    private val onTouch: (View, MotionEvent) -> Boolean,
    private val onTap: (MotionEvent) -> Unit,
) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap(e)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val consumed = onTouch.invoke(view, event)
        return detector.onTouchEvent(event) || consumed
    }
}
