/*
 * Runs when a fragment is removed. It unregisters the callback held in fragmentHolder from the
 * fragment manager's q collection, then calls onRemoved. The holder is read at removal time rather
 * than at construction, so its value may be filled in later.
 */
package app.lorroren.di;

import androidx.fragment.app.FragmentManager;

import app.di.ObjectRef;
import app.fragment.FragmentInfo;
import app.fragment.FragmentLifecycleCallback;
import app.functions.Supplier;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentRemover implements FragmentLifecycleCallback {
    public final ObjectRef fragmentHolder;
    public final Supplier onRemoved;

    public FragmentRemover(ObjectRef fragmentHolder, Supplier onRemoved) {
        this.fragmentHolder = fragmentHolder;
        this.onRemoved = onRemoved;
    }

    @Override
    public final void onFragmentRemoved(FragmentManager fragmentManager, FragmentInfo fragmentInfo) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(fragmentInfo, "<unused var>");
        // A null holder value skips the removal, but onRemoved still runs.
        FragmentLifecycleCallback callback = (FragmentLifecycleCallback) this.fragmentHolder.value;
        if (callback != null) {
            fragmentManager.q.remove(callback);
        }
        this.onRemoved.get();
    }
}
