/*
 * Click handler that opens a link's URL in the given layout.
 */
package app.links;

import android.view.View;

import app.navigation.RouteNavigator;

import base.Unit;

import functions.Consumer;

import holders.CurveHolder;

import internal.Intrinsics;

import layout.LayoutInstance;

public final class LinkClickListener implements Consumer {
    public final LayoutInstance layout;
    public final LinkModel link;

    public LinkClickListener(LinkModel linkModel, LayoutInstance layoutInstance) {
        this.link = linkModel;
        this.layout = layoutInstance;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        String url = this.link.url;
        // When the link has no URL, the click does nothing.
        if (url != null) {
            // The navigator is fetched from LinkServices at click time, not when the listener is
            // created.
            RouteNavigator navigator = (RouteNavigator) LinkServices.navigator.getValue();
            navigator.navigateToWithParams(url, this.layout, CurveHolder.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
