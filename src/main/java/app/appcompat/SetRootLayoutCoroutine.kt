package app.appcompat

import androidx.fragment.app.Fragment

/** Shows [fragment] as the activity's root layout. */
class SetRootLayoutCoroutine(private val activity: MainActivityBase, private val fragment: Fragment) {

    suspend operator fun invoke() = activity.setRootLayoutIfNeeded(fragment)
}
