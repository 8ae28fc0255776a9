/*
 * Handles a tap on an account summary widget by recording a widget tap analytics event and then
 * passing the button's route link and the captured fragment to the presenter. Nothing is read from
 * the tapped view itself.
 */
package app.accountsummary;

import android.view.View;

import analytics.events.WidgetEventsKt;

import app.analytics.WidgetEventAnalytics;

import app.item.keys.EventName;

import com.allevan.lorroren.widgets.initializer.AccountSummaryWidgetParameters;

import dependencies.AppDependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import recipe.TrackingSession;

import androidx.fragment.app.Fragment;

/**
 * Captures the presenter, parameters, screen name and layout instance at construction, so a click
 * always uses those values.
 */
public final class AccountSummaryClickHandler implements Function1<View, Object> {
    public final AccountSummaryPresenter presenter;
    public final AccountSummaryWidgetParameters parameters;
    public final String screenName;
    public final Fragment listener;
    public AccountSummaryClickHandler(
            final AccountSummaryPresenter presenter,
            final AccountSummaryWidgetParameters parameters,
            final String screenName,
            final Fragment listener
    ) {
        this.presenter = presenter;
        this.parameters = parameters;
        this.screenName = screenName;
        this.listener = listener;
    }

    // Tracks the tap, then hands the button's link URL to the presenter.
    @Override
    public Object invoke(final View view) {
        final AccountSummaryWidgetParameters params = parameters;
        // The event payload comes from presenter.buildSummary with the same captured parameters
        // and screen name. Tracking runs before bindSummary, so the tap is recorded even if the
        // presenter call then throws.
        TrackingSession.track(AppDependencies.instance(), new WidgetEventAnalytics(WidgetEventsKt.getWidgetTapEvent(EventName.Companion), presenter.buildSummary(params, screenName)));
        presenter.bindSummary(params.getButton().getOnTap().getRouteLink(), listener);
        // The Kotlin Function1 contract requires a return value, and Unit carries no information
        // for the caller.
        return Unit.INSTANCE;
    }
}
