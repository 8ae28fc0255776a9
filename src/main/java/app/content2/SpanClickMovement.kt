/*
 * Handles touches on a TextView so that lifting a finger over a ClickableSpan fires that span and
 * consumes the event. Every other event, and any release that is not over a span, goes to the base
 * movement handling.
 */
package app.content2

import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_UP
import android.widget.TextView

class SpanClickMovement : BaseMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val isClickUp = event.action == ACTION_UP
        if (isClickUp) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates. For example, a touch at y=50 with
            // 10 top padding and a scroll of 100 lands at layout y=140.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length range returns the spans covering the offset. When several overlap,
            // only the first one is clicked.
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                spans[0].onClick(widget)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
