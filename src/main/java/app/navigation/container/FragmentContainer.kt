package app.navigation.container

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.NavigationController

/** A layout that shows other layouts in one of its views ([containerId]), a navigation controller of its child stack. */
interface FragmentContainer<T : Fragment> : NavigationController<T> {

    val containerId: Int

    /** Pops [fragmentStack]'s child back stack to the entry named [oldHash], or its top entry when null. */
    fun pop(oldHash: String?, fragmentStack: Fragment) {
        fragmentStack.childFragmentManager.popBackStack(oldHash, 0)
    }
}
