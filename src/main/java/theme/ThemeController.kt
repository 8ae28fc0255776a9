package theme

import android.app.Activity

/** Keeps the started activities that follow theme colour updates. */
class ThemeController {

    private val activities = LinkedHashSet<Activity>()

    val registeredActivities: Set<Activity>
        get() = activities

    fun register(activity: Activity) {
        activities += activity
    }

    fun unregister(activity: Activity) {
        activities -= activity
    }
}
