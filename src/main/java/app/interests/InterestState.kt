/*
 * One interest: its id, an optional title and whether it is selected.
 */
package app.interests

data class InterestState(
  val id: String,
  val title: String?,
  val selected: Boolean,
)
