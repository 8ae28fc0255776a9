/*
 * Declares read-only top and bottom padding values for implementers to supply.
 */
package app.widgets.viewmodel

internal interface PaddingProvider {
    val topPadding: Int
    val bottomPadding: Int
}
