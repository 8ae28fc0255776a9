/*
 * Fragment attach listener whose only work is to reject null arguments.
 */
package app.task;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpFragmentCallback implements FragmentOnAttachListener {
    @Override
    public final void onAttachFragment(FragmentManager childFragmentManager, Fragment parentFragment) {
        // checkNotNullParameter throws NullPointerException if either argument is null.
        Intrinsics.checkNotNullParameter(childFragmentManager, "<unused var>");
        Intrinsics.checkNotNullParameter(parentFragment, "<unused var>");
    }
}
