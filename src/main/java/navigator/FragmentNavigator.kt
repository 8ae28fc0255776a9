package navigator

import android.view.View
import androidx.fragment.app.FragmentManager

/** Navigates fragments in the main activity's container, once the activity has attached them. */
class FragmentNavigator {

    var fragmentManager: FragmentManager? = null
        private set

    var containerId: Int = View.NO_ID
        private set

    /** Keeps the resumed activity's fragment manager and container for the next navigation. */
    fun attach(fragmentManager: FragmentManager, containerId: Int) {
        this.fragmentManager = fragmentManager
        this.containerId = containerId
    }
}
