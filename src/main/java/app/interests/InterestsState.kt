/*
 * Screen state listing interests with a button label; every field has an empty or null default.
 */
package app.interests

data class InterestsState(
  val title: String = "",
  val subtitle: String? = null,
  val buttonTitle: String = "",
  val interests: List<InterestState> = emptyList(),
)
