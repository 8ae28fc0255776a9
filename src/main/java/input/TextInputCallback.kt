package input

/** Receives the text entered in an input alert (RouteNavigator.showInputAlert) when it is confirmed. */
fun interface TextInputCallback {
    fun onSubmit(text: String)
}
