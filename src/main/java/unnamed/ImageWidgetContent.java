/*
 * Renders one of two widgets, chosen by kind, which each constructor fixes. Kind 0 draws an image
 * card with light and dark image names and a cached ImageTapAction when onTap is set. Kind 1
 * passes the card collection params to CardCollectionComposablesKt.CardCollection. Both paths
 * update the modifier change bits first and skip all work when composer.B reports that nothing
 * needs redrawing.
 */
package unnamed;

import cardcollection.CardCollectionComposablesKt;

import com.allevan.lorroren.color.ThemeColors;
import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters;

import ir.e0_2;

import app.navigation.RouteNavigator;

import app.serialization.JsonEncodable;

import t4.j_2;

import tracking.AnalyticsTracker;

import wr.q_2;

import xr.m_2;

public final class ImageWidgetContent implements q_2 {
	/**
	 * Set to 1 by the card collection constructor and 0 by the image constructor. In c, kind 0
	 * casts params to ImageWidgetParameters, and any other value casts it to
	 * CardCollectionWidgetParameters.
	 */
	public final int kind;
	public final JsonEncodable params;
	public final AnalyticsTracker analytics;
	public final String widgetId;
	public final RouteNavigator navigator;
	public final j_2 extras;
	public ImageWidgetContent(
			RouteNavigator navigator,
			AnalyticsTracker analytics,
			String widgetId,
			CardCollectionWidgetParameters params,
			j_2 extras
	) {
		this.kind = 1;
		this.navigator = navigator;
		this.analytics = analytics;
		this.widgetId = widgetId;
		this.params = params;
		this.extras = extras;
	}
	public ImageWidgetContent(
			ImageWidgetParameters params,
			AnalyticsTracker analytics,
			String widgetId,
			RouteNavigator navigator,
			j_2 extras
	) {
		this.kind = 0;
		this.params = params;
		this.analytics = analytics;
		this.widgetId = widgetId;
		this.navigator = navigator;
		this.extras = extras;
	}
	@Override public final Object c(Object modifier, Object composer, Object chunkedOr) {
		switch (kind) {
			case 0: {
				final ImageWidgetParameters params = (ImageWidgetParameters)this.params;
				c1.g_2 modifier$ = (c1.g_2)modifier;
				q0.n_2 composer$ = (q0.n_2)composer;
				int 	chunkedOr$ = (Integer)chunkedOr;
				m_2.e(modifier$, "modifier");
				if ((chunkedOr$ & 6) == 0) {
					chunkedOr$ |= composer$.I(modifier$) ? 4 : 2;
				}
				final boolean condition = (chunkedOr$ & 19) != 18;
				// Both image variants come from params.image, so a null image here throws
				// NullPointerException.
				if (composer$.B(chunkedOr$ & 1, condition)) {
					final ImageWidgetParameters.Image image = params.image;
					final String light = image.light;
					final String dark = image.dark;
					final String accessibilityLabel = params.accessibilityLabel;
					final ThemeColors.ImageWidgetColors imageColors = ThemeColors.imageWidget;
					final long backgroundColor = imageColors.colors.background(composer$);
					final long foregroundColor = imageColors.colors.foreground(composer$);
					final Route onTap = params.onTap;
					final wr.a_2 action;
					// A null onTap gives ImageCard a null click handler; both branches pair J with
					// C.
					if (onTap == null) {
						composer$.J(2011041332);
						composer$.C();
						action = null;
					} else {
						composer$.J(2011041333);
						final AnalyticsTracker analytics = this.analytics;
						boolean changed$iv = false;
						changed$iv |= composer$.k(analytics);
						changed$iv |= composer$.k(params);
						final String widgetId = this.widgetId;
						changed$iv |= composer$.I(widgetId);
						final RouteNavigator navigator = this.navigator;
						changed$iv |= composer$.k(navigator);
						changed$iv |= composer$.I(onTap);
						final j_2 extras = this.extras;
						changed$iv |= composer$.k(extras);
						Object it$iv = composer$.f();
						// The action from f() is reused unless analytics, params, widgetId,
						// navigator, onTap or extras compare changed, or f() returns the sentinel.
						if (changed$iv || it$iv == q0.n_2.a_2.a) {
							it$iv = new ImageTapAction(analytics, params, widgetId, navigator, onTap, extras);
							composer$.D(it$iv);
						}
						action = (wr.a_2)it$iv;
						composer$.C();
					}
					final wr.a_2 onClick = action;
					// Unlike the card ad, both boolean flags are false and the dark image name is
					// passed. The flags put bits 1–3 into bits 25–27 and OR in 27648. Example: 4
					// gives 67108864 | 27648 = 67136512.
					ImageCardKt.ImageCard(light, dark, accessibilityLabel, false, false, backgroundColor, foregroundColor, onClick, modifier$, composer$, chunkedOr$ << 24 & 234881024 | 27648);
				} else {
					composer$.u();
				}
				return e0_2.a;
			}
			default: {
				final CardCollectionWidgetParameters params2 = (CardCollectionWidgetParameters)this.params;
				c1.g_2 modifier$2 = (c1.g_2)modifier;
				q0.n_2 composer$2 = (q0.n_2)composer;
				int chunkedOr$2 = (Integer)chunkedOr;
				m_2.e(modifier$2, "modifier");
				if ((chunkedOr$2 & 6) == 0) {
					chunkedOr$2 |= composer$2.I(modifier$2) ? 4 : 2;
				}
				final boolean condition = (chunkedOr$2 & 19) != 18;
				if (composer$2.B(chunkedOr$2 & 1, condition)) {
					final int changed = chunkedOr$2;
					final j_2 extras = this.extras;
					// The flags move bits 1–3 into bits 16–18 (mask 458752). Example: 4 gives
					// 131072.
					CardCollectionComposablesKt.CardCollection(this.navigator, this.analytics, this.widgetId, params2, extras, modifier$2, composer$2, changed << 15 & 458752);
				} else {
					composer$2.u();
				}
				return e0_2.a;
			}
		}
	}
}
