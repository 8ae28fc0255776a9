/*
 * Close-button click handler for AdOnboardingFragment. It first tracks a CloseEvent through the
 * fragment's analytics tracker, then calls reportClosed, so the event is recorded before any close
 * handling.
 */
package app.menu;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsTracker;

public final class MenuClickListener implements Function1 {
    public final AdOnboardingFragment fragment;

    public MenuClickListener(AdOnboardingFragment adOnboardingFragment) {
        this.fragment = adOnboardingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        AdOnboardingFragment.Companion companion = AdOnboardingFragment.Companion;
        Intrinsics.checkNotNullParameter(it, "it");
        AdOnboardingFragment fragment = this.fragment;
        ((AnalyticsTracker) fragment.analyticsTracker.getValue()).track(fragment.new CloseEvent());
        fragment.reportClosed();
        return Unit.INSTANCE;
    }
}
