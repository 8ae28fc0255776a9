package app.appcompat;

import androidx.fragment.app.FragmentManager;

import av.m1_2;

import app.ui.bindings.ImageOverlayBinding;

import c.h0_2;

import com.allevan.lorroren.rootview.RootViewManager;

import fragments.RootFragment;

import t4.f0_2;
import t4.j_2;
import t4.l_2;

import xr.e0_2;
import xr.m_2;

public final class RootViewCleaner implements f0_2 {

	public final e0_2 holder;
	public final boolean enabled;
	public final MainActivityBase host;

	public RootViewCleaner(
			e0_2 holder, boolean enabled, MainActivityBase host) {
		this.holder = holder;
		this.enabled = enabled;
		this.host = host;
	}

	@Override public final void n(FragmentManager manager,
								  final l_2 fragment) {

		final MainActivityBase.MainActivityCompanion companion = MainActivityBase.Companion;

		m_2.e(manager, "fragmentManager");
		m_2.e(fragment, "fragment");

		// The listener held in holder.s is removed from manager.q first, whether or not the branch
		// below runs.
		f0_2 previous = (f0_2)holder.s;
		if (previous != null) manager.q.remove(previous);

		// Only a RootFragment with enabled set is passed to stateFlow. Only then is tracker reset
		// and the overlay root hidden (8 is View.GONE).
		if (fragment instanceof RootFragment && enabled) {

			MainActivityBase host = this.host;
			RootViewManager value = (RootViewManager)host.rootViewHolder.getValue();
			j_2 attached = (j_2)fragment;
			value.getClass();
			m1_2 stateFlow = RootViewManager.stateFlow;
			stateFlow.getClass();
			stateFlow.i(null, attached);

			RootViewManager.tracker = new h0_2(null);
			((ImageOverlayBinding)host.rootBinding.getValue()).root.setVisibility(8);
		}
	}
}
