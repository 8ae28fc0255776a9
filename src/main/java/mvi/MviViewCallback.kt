package mvi

/** Told by a view (the timeline's layout manager) when its first layout with content is done. */
fun interface MviViewCallback {
    fun onReady()
}
