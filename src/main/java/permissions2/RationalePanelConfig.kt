/*
 * Rationale panel text: the title is required, while the message and button label may be null.
 */
package permissions2

data class RationalePanelConfig(
    val title: String,
    val message: String?,
    val positiveButtonString: String?
)
