/*
 * Returns the fragment held by the wrapped FragmentProvider each time it is invoked.
 */
package app.lorroren.di

import androidx.fragment.app.Fragment

class ContainerFragmentProvider constructor(val source: FragmentProvider) : () -> Fragment {

    override fun invoke(): Fragment {
        return source.fragment
    }
}
