/*
 * Renders one of two ad-style widgets, chosen by kind, which each constructor fixes. Kind 0 draws
 * a card ad through ImageCard, with a cached CardAdTapAction when a tap link exists, and it tracks
 * an ad_impression event once. Kind 1 draws a banner through BannerKt.renderBanner, with a cached
 * BannerButtonTapAction when the params include a button. Both paths update the modifier change
 * bits first and skip all work when composer.B reports that nothing needs redrawing. params is
 * stored as JsonEncodable and cast back to the parameter type that matches kind.
 */
package unnamed;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import app.banner.BannerButtonTapAction;
import app.banner.BannerKt;
import app.banner.BannerState;

import com.allevan.core.metrics.ItemNameIdAnalytics;
import com.allevan.lorroren.color.ThemeColors;
import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;

import ir.e0_2;

import java.util.LinkedHashMap;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import app.serialization.JsonEncodable;

import t4.j_2;

import tracking.AnalyticsTracker;

import wr.q_2;

import xr.m_2;

public final class AdWidgetContent implements q_2 {
	/**
	 * kind fixes which branch of c runs, and so which concrete type params must have: 0 for card
	 * ad parameters, any other value for banner parameters.
	 */
	public final int kind;
	public final JsonEncodable params;
	public final RouteNavigator navigator;
	public final j_2 extras;
	public final AnalyticsTracker analytics;
	public final String widgetId;
	public AdWidgetContent(
			BannerWidgetParameters params,
			RouteNavigator navigator,
			j_2 extras,
			AnalyticsTracker analytics,
			String widgetId
	) {
		// The banner constructor sets kind 1, so c takes the default branch and casts params to
		// BannerWidgetParameters.
		this.kind = 1;
		this.params = params;
		this.navigator = navigator;
		this.extras = extras;
		this.analytics = analytics;
		this.widgetId = widgetId;
	}
	public AdWidgetContent(
			CardAdWidgetLayoutParameters params,
			AnalyticsTracker analytics,
			String widgetId,
			RouteNavigator navigator,
			j_2 extras
	) {
		// The card ad constructor sets kind 0, so c casts params to CardAdWidgetLayoutParameters.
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
				final CardAdWidgetLayoutParameters params = (CardAdWidgetLayoutParameters)this.params;
				c1.g_2 modifier$ = (c1.g_2)modifier;
				q0.n_2 composer$ = (q0.n_2)composer;
				int 	chunkedOr$ = (Integer)chunkedOr;
				m_2.e(modifier$, "modifier");
				if ((chunkedOr$ & 6) == 0) {
					chunkedOr$ |= composer$.I(modifier$) ? 4 : 2;
				}
				// Example: chunkedOr$ = 18 gives 18 & 19 = 18, so condition is false; 4 gives 4,
				// so condition is true.
				final boolean condition = (chunkedOr$ & 19) != 18;
				if (composer$.B(chunkedOr$ & 1, condition)) {
					final String imageName = params.imageName;
					final String accessibilityLabel = params.accessibilityLabel;
					final ThemeColors.CardAdWidgetColors cardColors = ThemeColors.cardAdWidget;
					final long backgroundColor = cardColors.colors.background(composer$);
					final long foregroundColor  = cardColors.colors.foreground(composer$);
					final String onTapRouteLink = params.onTapRouteLink;
					final AnalyticsTracker analytics = this.analytics;
					final String widgetId = this.widgetId;
					final wr.a_2 action;
					// A null tap link gives a null click handler; both branches still call J and
					// then C.
					if (onTapRouteLink == null) {
						composer$.J(-386129789);
						composer$.C();
						action = null;
					} else {
						composer$.J(-386129788);
						// Six inputs are compared here. A change in any of them, or the sentinel
						// value from f(), causes a new CardAdTapAction to be built and stored with
						// D.
						boolean changed$iv = false;
						changed$iv |= composer$.k(analytics);
						changed$iv |= composer$.k(params);
						changed$iv |= composer$.I(widgetId);
						final RouteNavigator navigator = this.navigator;
						changed$iv |= composer$.k(navigator);
						changed$iv |= composer$.I(onTapRouteLink);
						final j_2 extras = this.extras;
						changed$iv |= composer$.k(extras);
						Object it$iv = composer$.f();
						if (changed$iv || it$iv == q0.n_2.a_2.a) {
							it$iv = new CardAdTapAction(analytics, params, widgetId, navigator, onTapRouteLink, extras);
							composer$.D(it$iv);
						}
						action = (wr.a_2)it$iv;
						composer$.C();
					}
					final wr.a_2 onCardClick = action;
					// The flags move bits 1–3 into bits 25–27 (mask 234881024) and OR in 27696.
					// Example: 4 gives 67108864 | 27696 = 67136560.
					ImageCardKt.ImageCard(imageName, null, accessibilityLabel, true, true, backgroundColor, foregroundColor, onCardClick, modifier$, composer$, chunkedOr$ << 24 & 234881024 | 27696);
					// ad_impression is tracked once per display, and again only when params or
					// widgetId change. Unlike the image tap, it includes itemId.
					boolean impressionChanged = false;
					impressionChanged |= composer$.k(params);
					impressionChanged |= composer$.I(widgetId);
					final Object impression = composer$.f();
					// The stored Boolean.TRUE is not read back; it only makes f() return something
					// other than the sentinel on later passes, as long as params and widgetId
					// compare unchanged.
					if (impressionChanged || impression == q0.n_2.a_2.a) {
						m_2.e(EventName.Companion, "<this>");
						final EventName event = new EventName("ad_impression");
						final ItemNameIdAnalytics itemAnalytics = params.analytics;
						final LinkedHashMap map = WidgetAnalyticsParams.create("card_ad_widget", itemAnalytics.itemName, widgetId, itemAnalytics.itemId);
						analytics.track(new WidgetEventAnalytics(event, map));
						// If D were not called, f() would keep returning the sentinel and the
						// impression would be tracked again on every pass.
						composer$.D(Boolean.TRUE);
					}
				} else {
					composer$.u();
				}
				return e0_2.a;
			}
			default: {
				final BannerWidgetParameters 		params = (BannerWidgetParameters)this.params;
				c1.g_2 modifier$2 = (c1.g_2)modifier;
				q0.n_2 composer$2 = (q0.n_2)composer;
				int chunkedOr$2 = (Integer)chunkedOr;
				m_2.e(modifier$2, "modifier");
				if ((chunkedOr$2 & 6) == 0) {
					chunkedOr$2 |= composer$2.I(modifier$2) ? 4 : 2;
				}
				final boolean condition = (chunkedOr$2 & 19) != 18;
				if (composer$2.B(chunkedOr$2 & 1, condition)) {
					final String title 		= params.title;
					final String subtitle 	= params.subtitle;
					BannerState.Button button;
					final BannerWidgetParameters.Button params2 = params.button;
					// A banner without a button gets a null BannerState.Button, so no tap action
					// is built.
					if (params2 == null) {
						composer$2.J(1967375751);
						composer$2.C();
						button = null;
					} else {
						composer$2.J(1967375752);
						final String text = params2.text;
						final String icon = params2.icon;
						final RouteNavigator navigator = this.navigator;
						boolean changed$iv2 = false;
						changed$iv2 |= composer$2.k(navigator);
						changed$iv2 |= composer$2.k(params2);
						final j_2 extras = this.extras;
						changed$iv2 |= composer$2.k(extras);
						final AnalyticsTracker analytics = this.analytics;
						changed$iv2 |= composer$2.k(analytics);
						final String widgetId = this.widgetId;
						changed$iv2 |= composer$2.I(widgetId);
						Object it$iv3 = composer$2.f();
						// The cached BannerButtonTapAction is rebuilt when navigator, the button
						// params, extras, analytics or widgetId compare changed.
						if (changed$iv2 || it$iv3 == q0.n_2.a_2.a) {
							it$iv3 = new BannerButtonTapAction(navigator, params2, extras, analytics, widgetId);
							composer$2.D(it$iv3);
						}
						final wr.a_2 onButtonClick = (wr.a_2)it$iv3;
						// A new Button is built on every pass that reaches this line, even when
						// the tap action comes from the cache.
						button = new BannerState.Button(text, icon, onButtonClick);
						composer$2.C();
					}
					final BannerState.Button button2 = button;
					// The flags move bits 1–3 into bits 4–6 (mask 112). Example: 4 gives 32.
					BannerKt.renderBanner(new BannerState(title, subtitle, button2), modifier$2, composer$2, chunkedOr$2 << 3 & 112);
				} else {
					composer$2.u();
				}
				return e0_2.a;
			}
		}
	}
}
