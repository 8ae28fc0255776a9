package app.fragment.transactions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [fragment] in [containerId] in place of the shown one, with no back stack entry: a tab's layout is the root
 * of its stack, so back on it leaves (MainActivityBase.onBackPressed: nothing to pop).
 */
fun FragmentManager.commitFragment(containerId: Int, fragment: Fragment, tag: String?) {
    beginTransaction()
        .replace(containerId, fragment, tag)
        .commit()
}
