package app.task;

import androidx.fragment.app.FragmentManager;

import t4.f0_2;

import xr.m_2;

/**
 * Ignores both arguments and only runs the argument checks.
 */
public final class NoOpFragmentCallback implements f0_2 {
    @Override
    public final void n(FragmentManager childFragmentManager, t4.l_2 parentFragment) {
        m_2.e(childFragmentManager, "<unused var>");
        m_2.e(parentFragment, "<unused var>");
    }
}
