package app.ui

internal class StateHolder {
    /**
     * One ViewState per holder, created with it and never replaced.
     */
    @JvmField
    val state = ViewState()
}
