/*
 * Wraps one fixed fragment as a no-argument function that returns it.
 */
package app.lorroren.di

import androidx.fragment.app.Fragment

class FragmentProvider constructor(val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
