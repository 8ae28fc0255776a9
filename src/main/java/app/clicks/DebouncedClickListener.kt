package app.clicks

import android.view.View
import ui.ClickThrottling

/** Runs [action] on a click, ignoring the clicks that come less than [intervalMillis] after the last one run. */
fun View.setDebouncedClickListener(intervalMillis: Int, action: (View) -> Any?) =
    ClickThrottling.setThrottledClickListener(this, intervalMillis.toLong()) { action(it) }
