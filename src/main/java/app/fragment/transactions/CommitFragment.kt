package app.fragment.transactions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragment.tabFragmentTag

/** Shows [fragment] in [containerId] as a back stack entry named by its tab tag. */
fun FragmentManager.commitFragment(containerId: Int, fragment: Fragment, tag: String?) {
    beginTransaction()
        .replace(containerId, fragment, tag)
        .addToBackStack(fragment.tabFragmentTag)
        .commit()
}
