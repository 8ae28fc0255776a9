/*
 * Extension helpers on FragmentManager. One finds the onboarding fragment by tag across nested
 * managers. The other two each build a BackStackRecord, attach transition objects to the incoming
 * fragment, add it to a container, run the record and log through the module's logger.
 */
package app.lorroren.di

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.ConsoleLogger
import app.di.AppDependencies
import app.di.container.Module
import app.fragment.getFragmentTag
import app.presentation.PresentableFragment
import t4.j_2
import y5.c_2
import y5.k_2
import y5.l_2

fun FragmentManager.findOnboardingFragment(): Fragment? {
    this.findFragmentByTag("appOnboardingFragment")?.let { return it }

    // Searches each child's own manager recursively, in list order, and returns the first match
    // found in any subtree; children with no match are skipped by continue.
    for (child in fragments) {
        return child.childFragmentManager.findOnboardingFragment() ?: continue
    }

    return null
}

fun FragmentManager.presentFragment(
    containerViewId: Int,
    fragment: PresentableFragment,
    tag: String
) {
    val transaction = BackStackRecord(this)
    if (transaction.h) {
        val enterTransition = k_2(80)
        enterTransition.v = DecelerateInterpolator()
        val exitTransition: l_2 = k_2(80)
        exitTransition.v = AccelerateInterpolator()
        fragment.C().g = enterTransition
        fragment.C().h = exitTransition
        val fadeOut = c_2(2)
        fadeOut.v = DecelerateInterpolator()
        fragment.o0(fadeOut)
        transaction.e(containerViewId, fragment, tag)
        // The same getFragmentTag value goes to transaction.c and to the log line, so the two
        // match.
        transaction.c(getFragmentTag(fragment))
    }
    transaction.h(true, true)
    ConsoleLogger.log((AppDependencies.getModule() as Module).logger, "Feature present: ${getFragmentTag(fragment)}")
}

fun FragmentManager.replaceFragment(
    containerViewId: Int,
    fragment: j_2,
    tag: String?
) {
    val transaction = BackStackRecord(this)
    // One c_2 object is shared by g, h and o0, whereas presentFragment builds separate objects; a
    // null tag is passed to e unchanged.
    c_2().apply {
        fragment.C().g = this
        fragment.C().h = this
        fragment.o0(this)
        transaction.e(containerViewId, fragment, tag)
    }
    transaction.h(true, true)
    ConsoleLogger.log((AppDependencies.getModule() as Module).logger, "Feature replace: ${getFragmentTag(fragment)}")
}
