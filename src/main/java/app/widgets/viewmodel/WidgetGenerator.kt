package app.widgets.viewmodel

import androidx.compose.runtime.internal.ComposableLambda

/**
 * A [WidgetGenerator] is a class with a top padding, a bottom padding and a composable produce.
 *
 * @property [topPadding] the top padding of the widget in the collection
 * @property [bottomPadding] the bottom padding of the widget in the collection
 * @property [generateComposable] the widget composable
 */
data class WidgetGenerator(
    val topPadding: Int,
    val bottomPadding: Int,
    val generateComposable: ComposableLambda,
) {
    /**
     * This replaces the data-class toString, while equality and hashing still use all three
     * properties.
     */
    override fun toString(): String =
        "WidgetGenerator(id=null, topPadding=$topPadding, bottomPadding=$bottomPadding, generateComposable=$generateComposable)"

    /**
     * The empty companion lets extensions be declared on WidgetGenerator.Companion.
     */
    companion object
}
