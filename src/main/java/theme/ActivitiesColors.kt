package theme

import app.lists.ListColors

/** The activities list's colours, from the content's colours under `activitiesList`. */
object ActivitiesColors {
    val list = ListColors("activitiesList")
    val defaultSeparator = ListColors.defaultSeparator
}
