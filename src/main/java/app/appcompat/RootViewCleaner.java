/*
 * Sets up the root view once a RootFragment attaches to the activity's fragment manager. On its
 * first attach callback it removes whichever listener is stored in holder, so later attaches go
 * unhandled. It stores the fragment in the shared RootViewState flow if that flow is still empty,
 * and it replaces the static back-press tracker. It also hides the overlay root view. All of this
 * happens only when enabled is true and the fragment is a RootFragment.
 */
package app.appcompat;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.ui.bindings.ImageOverlayBinding;

import com.allevan.lorroren.rootview.RootViewState;

import fragments.RootFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RootViewCleaner implements FragmentOnAttachListener {

	public final Ref.ObjectRef holder;
	public final boolean enabled;
	public final MainActivityBase host;

	public RootViewCleaner(
			Ref.ObjectRef holder, boolean enabled, MainActivityBase host) {
		this.holder = holder;
		this.enabled = enabled;
		this.host = host;
	}

	@Override public final void onAttachFragment(FragmentManager manager,
								  final Fragment fragment) {

		final MainActivityBase.Companion companion = MainActivityBase.Companion;

		Intrinsics.checkNotNullParameter(manager, "fragmentManager");
		Intrinsics.checkNotNullParameter(fragment, "fragment");

		// The removal runs before the type check, so any fragment type that attaches first still
		// unregisters the stored listener. If holder.element is null, nothing is removed.
		FragmentOnAttachListener previous = (FragmentOnAttachListener)holder.element;
		if (previous != null) manager.removeFragmentOnAttachListener(previous);

		if (fragment instanceof RootFragment && enabled) {

			MainActivityBase host = this.host;
			RootViewState value = (RootViewState)host.rootViewHolder.getValue();
			Fragment attached = fragment;
			// These getClass() calls work as null checks: they throw NullPointerException if value
			// or the static stateFlow is null.
			value.getClass();
			MutableStateFlow<Fragment> stateFlow = RootViewState.stateFlow;
			stateFlow.getClass();
			// compareAndSet succeeds only while the flow holds null, so an earlier stored fragment
			// is kept and this one is dropped.
			stateFlow.compareAndSet(null, attached);

			// The dispatcher is replaced on every matching attach. Next, the overlay root is set
			// to visibility 8, which is View.GONE.
			RootViewState.tracker = new OnBackPressedDispatcher(null);
			((ImageOverlayBinding)host.rootBinding.getValue()).root.setVisibility(8);
		}
	}
}
