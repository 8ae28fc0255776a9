/*
 * Waits for one particular host fragment to attach. Once it does, the callback unregisters the
 * listener held in the shared reference and asks the host to present with the stored options. When
 * the reference holds null, nothing is removed but the host still presents.
 */
package app.rootview;

import androidx.fragment.app.FragmentManager;

import app.task.BaseHostFragment;
import app.task.HostFragment;

import t4.Fragment;
import t4.FragmentOnAttachListener;
import t4.j_2;

import xr.Ref;

public final class OnboardingFragmentCallback implements FragmentOnAttachListener {
    /**
     * This shared holder's element is read at attach time rather than at construction, so it can
     * be set after this callback is built.
     */
    public final Ref.ObjectRef fragmentRef;
    public final HostFragment host;
    public final j_2 options;
    public final boolean useAppTag;

    public OnboardingFragmentCallback(HostFragment host, Ref.ObjectRef fragmentRef, j_2 options, boolean useAppTag) {
        this.host = host;
        this.fragmentRef = fragmentRef;
        this.options = options;
        this.useAppTag = useAppTag;
    }

    @Override // t4.FragmentOnAttachListener
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        BaseHostFragment hostFragment = this.host;
        // Attach events for any other fragment are ignored, and the listener stays registered.
        if (fragment != hostFragment) {
            return;
        }
        FragmentOnAttachListener listener = (FragmentOnAttachListener) this.fragmentRef.element;
        if (listener != null) {
            fragmentManager.mOnAttachListeners.remove(listener);
        }
        // The tag is "appOnboardingFragment" when useAppTag is true and null otherwise.
        hostFragment.present(this.useAppTag ? "appOnboardingFragment" : null, this.options);
    }
}
