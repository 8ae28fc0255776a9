package app.clicks

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring the clicks that come less than [intervalMillis] after the last one run. */
fun View.setDebouncedClickListener(intervalMillis: Int, action: (View) -> Any?) {
    var lastRun = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastRun == 0L || now - lastRun >= intervalMillis) {
            lastRun = now
            action(view)
        }
    }
}
