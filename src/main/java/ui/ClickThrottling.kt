package ui

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore the taps following an accepted one within a time window. */
object ClickThrottling {

    /**
     * Sets on [view] a listener running [onClick] for a tap, then ignoring taps until
     * [throttleMillis] have passed since the accepted one.
     */
    @JvmStatic
    fun setThrottledClickListener(view: View, throttleMillis: Long, onClick: (View) -> Unit) {
        var lastClick = Long.MIN_VALUE
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == Long.MIN_VALUE || now - lastClick >= throttleMillis) {
                lastClick = now
                onClick(it)
            }
        }
    }
}
