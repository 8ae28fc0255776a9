package typography

import app.lists.ListTextStyles

/** The activities list's text styles, from the content's text styles under `activitiesList`. */
object ActivitiesTextStyles {
    val list = ListTextStyles("activitiesList")
}
