/*
 * Builds and runs a transaction that puts a fragment into a container. Its h transition depends on
 * how the fragment is presented, and transaction.c receives the fragment's tag only when animated.
 */
package app.lorroren.di

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragment.getFragmentTag
import app.lorroren.presentation.isPresentedFromBottom
import app.lorroren.presentation.isPresentedFromEnd
import app.registration2.RegistrationFragment
import y5.c_2
import y5.e0_2
import y5.k_2

class ReplaceBackStackAwareAction(
    private val fragmentManager: FragmentManager,
    private val host: RegistrationFragment,
    private val animated: Boolean,
    private val fragment: Fragment,
    private val containerId: Int
) {

    operator fun invoke() {
        val transaction = BackStackRecord(fragmentManager)
        var transition: e0_2 = c_2()
        host.o0(transition)
        if (animated) {
            fragmentManager.U()
        }
        // g and the host both receive the first c_2 object before transition can be reassigned, so
        // when a k_2 replaces it, g and h hold different objects.
        fragment.C().g = transition
        // Slide in from the end (8388613) or from the bottom (80), else keep the fade
        if (isPresentedFromEnd(fragment)) {
            transition = k_2(8388613)
            transition.v = AccelerateInterpolator()
        } else if (isPresentedFromBottom(fragment)) {
            transition = k_2(80)
            transition.v = AccelerateInterpolator()
        }
        fragment.C().h = transition
        val fadeOut = c_2(2)
        fadeOut.v = DecelerateInterpolator()
        fragment.o0(fadeOut)
        // No tag is given here, unlike the extension helpers.
        transaction.e(containerId, fragment, null)
        if (animated) {
            transaction.c(getFragmentTag(fragment))
        }
        transaction.h(true, true)
    }
}
