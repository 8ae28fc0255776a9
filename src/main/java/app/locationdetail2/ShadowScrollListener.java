/*
 * Switches the header shadow of the location detail screen as its content scrolls. It swaps the
 * StateListAnimator on the container's view between the fragment's add and remove animators. The
 * fragment's shadowAdded flag is shared state that keeps the add animator from being set again on
 * every scroll event away from the top.
 */
package app.locationdetail2;

import android.animation.StateListAnimator;
import android.view.View;

import app.binding.ScrollContainer;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowScrollListener implements View.OnScrollChangeListener {
    /**
     * Only its view is used, as the view whose animator is swapped.
     */
    public final ScrollContainer container;
    public final LocationDetailFragment fragment;

    public ShadowScrollListener(ScrollContainer scrollContainer, LocationDetailFragment locationDetailFragment) {
        this.container = scrollContainer;
        this.fragment = locationDetailFragment;
    }

    // Removes the header shadow while the content is at the top and adds it once the content scrolls away.
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View shadowView = this.container.view;
        LocationDetailFragment locationDetailFragment = this.fragment;
        // Any nonzero vertical offset counts as scrolled away; horizontal offsets are ignored.
        if (scrollY != 0) {
            if (!locationDetailFragment.shadowAdded) {
                StateListAnimator animationAddShadow = locationDetailFragment.animationAddShadow;
                // Both animators must be set on the fragment before scrolling starts; a missing
                // one throws an UninitializedPropertyAccessException.
                if (animationAddShadow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animationAddShadow");
                    throw null;
                }
                shadowView.setStateListAnimator(animationAddShadow);
                locationDetailFragment.shadowAdded = true;
                return;
            }
            return;
        }
        KProperty<?>[] kPropertyArr = LocationDetailFragment.delegatedProperties;
        // At the top the remove animator is set on every call, even when the shadow is already
        // off.
        StateListAnimator animationRemoveShadow = locationDetailFragment.animationRemoveShadow;
        if (animationRemoveShadow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationRemoveShadow");
            throw null;
        }
        shadowView.setStateListAnimator(animationRemoveShadow);
        locationDetailFragment.shadowAdded = false;
    }
}
