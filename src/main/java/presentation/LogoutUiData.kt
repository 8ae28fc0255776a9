package presentation

/** The logout screen's texts: its title, its description and the logout button's label. */
data class LogoutUiData(
    val title: String,
    val description: String,
    val buttonTitle: String,
)
