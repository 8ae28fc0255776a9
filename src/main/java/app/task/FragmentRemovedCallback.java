/*
 * Listener that waits for one specific fragment, key. When n reports that same instance, it
 * removes the listener held in owner.s from the manager's q collection, registers a
 * NoOpFragmentCallback on key.E(), and resumes key with holder. Calls for any other fragment are
 * ignored.
 */
package app.task;

import androidx.fragment.app.FragmentManager;

import t4.f0_2;

import xr.e0_2;
import xr.m_2;

public final class FragmentRemovedCallback implements f0_2 {
    public final TransferFunction key;
    public final e0_2 owner;
    public final t4.j_2 holder;
    public final SwitchTask value;

    public FragmentRemovedCallback(TransferFunction key, e0_2 owner, t4.j_2 holder, SwitchTask value) {
        this.key = key;
        this.owner = owner;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void n(FragmentManager fmm, t4.l_2 f2) {
        m_2.e(fmm, "fragmentManager");
        m_2.e(f2, "fragment");
        TransferFunction fragment = key;
        // The match is by identity, so an equal but different fragment object does not trigger the
        // resume.
        if (f2 == fragment) {
            // Detach the listener held in the reference once the awaited fragment attaches.
            f0_2 delegates = (f0_2) owner.s;
            if (delegates != null) {
                fmm.q.remove(delegates);
            }
            fragment.E().b(new NoOpFragmentCallback());
            fragment.resume(null, holder);
        }
    }
}
