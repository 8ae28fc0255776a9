/*
 * Builds one of three values, chosen by kind. Kind 0 gives an e_2 wrapping the OnboardingPageInfo
 * serializer, kind 1 gives SharedState.current, and any other kind gives 12 converted by
 * ViewUtils.dpToPx.
 */
package app.onboarding2;

import com.allevan.lorroren.onboarding.initializers.OnboardingFeatureData;
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo;

import app.content2.ViewUtils;

import es.j_2;

import descriptors.e_2;

import app.schedule.ui.ScheduleListFragment;

import shared.SharedState;

public final class OnboardingSupplier implements wr.a_2 {
	public final int kind;
	public OnboardingSupplier(int kind) {
		this.kind = kind;
	}
	@Override public final Object a() {
		// The companion and properties locals are read but never returned, so each case's result
		// depends only on the return expression.
		switch (kind) {
			case 0:
				final OnboardingFeatureData.Companion companion = OnboardingFeatureData.Companion;
				return new e_2<>(OnboardingPageInfo.$serializer.INSTANCE);
			case 1:
				j_2<Object>[] properties = ScheduleListFragment.delegatedProperties;
				return SharedState.current;
			default:
				return ViewUtils.dpToPx(12);
		}
	}
}
