/*
 * Renders a full-width image widget with a fixed modifier g_2.a_2.s. When the params have an onTap
 * route, it supplies a click lambda that calls FullWidthImageWidget.trackAndNavigate. The lambda
 * is cached through the composer and rebuilt only when host, params, widgetId, onTap or extras
 * change.
 */
package app.dorlalor.widgets;

import c1.g_2;

import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters;

import ir.e0_2;

import app.compose.n_2;

import t4.j_2;

import wr.p_2;

public final class FullWidthImageLambda implements p_2 {

    public final FullWidthImageWidgetParameters params;
    public final FullWidthImageWidget host;
    public final String widgetId;
    public final j_2 extras;

    public FullWidthImageLambda(
            FullWidthImageWidgetParameters params,
            String widgetId,
            j_2 extras,
            FullWidthImageWidget host
    ) {
        this.params = params;
        this.host = host;
        this.widgetId = widgetId;
        this.extras = extras;
    }

    @Override public final Object o(Object $composer, Object $force) {
                    n_2 $composer2 = (n_2)$composer;
                    int $changed = (Integer)$force;
                    // Only bits 0–1 of $changed are checked here. Example: $changed = 2 gives 2 &
                    // 3 = 2, so the second argument is false; $changed = 0 makes it true.
                    if ($composer2.B($changed & 1, ($changed & 3) != 2)) {
                        FullWidthImageWidgetParameters params = this.params;
                        Route onTap = params.onTap;
                        wr.a_2 action$iv;
                        // With no route there is nothing to tap, so the renderer gets a null
                        // action. J and C are still called as a pair so the branches stay matched.
                        if (onTap == null) {
                            $composer2.J(-365837983);
                            $composer2.C();
                            action$iv = null;
                        } else {
                            $composer2.J(-365837982);
                            FullWidthImageWidget host = this.host;
                            // Five inputs are compared: host and params with k, widgetId and onTap
                            // with I, and extras with k. Any one reporting true forces a new
                            // lambda.
                            boolean changed$iv2 = $composer2.k(
                                    host)| $composer2.k(params);
                            String widgetId = this.widgetId;
                            changed$iv2 |= $composer2.I(widgetId)| $composer2.I(onTap);
                            j_2 extras = this.extras;
                            changed$iv2 |= $composer2.k(extras);
                            Object it$iv = $composer2.f();
                            if (changed$iv2 || it$iv == n_2.a_2.a) {
                                // The lambda captures the local copies, so the values it later
                                // tracks and navigates with are the ones current when it was
                                // built.
                                wr.a_2 action = () -> FullWidthImageWidget.trackAndNavigate(host, params, widgetId, onTap, extras);
                                $composer2.D(action);
                                it$iv = action;
                            }
                            action$iv = (wr.a_2)it$iv;
                            $composer2.C();
                        }

                        // Unlike FullWidthImageContent, the modifier and the flags 384 are fixed
                        // here and are not derived from $changed.
                        FullWidthImageRenderer.RenderFullWidthImage(params, action$iv, g_2.a_2.s, $composer2, 384);
                    } else {
                        $composer2.u();
                    }

                    return e0_2.a;
    }

}
