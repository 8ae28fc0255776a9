/*
 * Renders a full-width image widget for a given modifier. First it updates the change bits for the
 * modifier argument. It skips all work when composer.B reports that nothing needs redrawing. When
 * params.onTap is set, it builds a FullWidthImageClickAction, or reuses a cached one, and hands it
 * to FullWidthImageRenderer as the click action; when onTap is null, the action is null.
 */
package app.dorlalor.widgets;

import c1.g_2;

import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters;

import ir.e0_2;

import app.navigation.RouteNavigator;

import app.compose.n_2;

import t4.j_2;

import tracking.AnalyticsTracker;

import wr.q_2;

import xr.m_2;

public final class FullWidthImageContent implements q_2 {

    public final AnalyticsTracker analytics;
    public final FullWidthImageWidgetParameters params;
    public final RouteNavigator navigator;
    public final String widgetId;
    public final j_2 extras;

    public FullWidthImageContent(
            FullWidthImageWidgetParameters params,
            AnalyticsTracker analytics,
            String widgetId,
            RouteNavigator navigator,
            j_2 extras
    ) {
        this.params = params;
        this.analytics = analytics;
        this.widgetId = widgetId;
        this.navigator = navigator;
        this.extras = extras;
    }

    @Override public final Object c(Object modifier$iv, Object $composer, Object chunkedOr) {
                    g_2 modifier = (g_2)modifier$iv;
                    n_2 $composer2 = (n_2)$composer;
                    int changed = (Integer)chunkedOr;
                    m_2.e(modifier, "modifier");
                    if ((changed & 6) == 0) {
                        changed |= $composer2.I(modifier) ?  4 : 2;
                    }
                    // Tracing changed = 4: 4 & 19 is 4, which is not 18, so the condition passes.
                    // Only a value like 18 makes the second argument false.
                    if ($composer2.B(changed & 1, (changed & 19) != 18)) {
                        FullWidthImageWidgetParameters params = this.params;
                        Route onTap = params.onTap;
                        wr.a_2 action$iv;
                        // Both branches call J with their own key followed by C, so the null and
                        // non-null paths stay paired even though only one builds an action.
                        if (onTap == null) {
                            $composer2.J(1137329342);
                            $composer2.C();
                            action$iv = null;
                        } else {
                            $composer2.J(1137329343);
                            AnalyticsTracker analytics = this.analytics;
                            // Each of the six captured inputs is checked with k or I, and the
                            // results are ORed together. If any one reports true, a new click
                            // action is built.
                            boolean changed$iv2 = $composer2.k(
                                    analytics)| $composer2.k(params);
                            String widgetId = this.widgetId;
                            changed$iv2 |= $composer2.I(widgetId);
                            RouteNavigator navigator = this.navigator;
                            changed$iv2 |= $composer2.k(navigator)| $composer2.I(onTap);
                            j_2 extras = this.extras;
                            changed$iv2 |= $composer2.k(extras);
                            Object it$iv = $composer2.f();
                            // The object from f() is reused unless an input changed or it equals
                            // the sentinel n_2.a_2.a. In that case a new action is stored with D.
                            if (changed$iv2 || it$iv == n_2.a_2.a) {
                                FullWidthImageClickAction clickAction = new FullWidthImageClickAction(
                                        analytics, params, widgetId, navigator, onTap, extras);
                                $composer2.D(clickAction);
                                it$iv = clickAction;
                            }
                            action$iv = (wr.a_2)it$iv;
                            $composer2.C();
                        }

                        // The flags shift bits 1–3 into bits 7–9 (mask 896). Example: changed 4
                        // gives 256.
                        FullWidthImageRenderer.RenderFullWidthImage(
                                params, action$iv, modifier, $composer2, (changed << 6) & 896);
                    } else {
                        $composer2.u();
                    }

                    return e0_2.a;
    }

}
