/*
 * Returns one of five values chosen by kind. Most are serializers for card styles, top bar items
 * or widget cells. Kind 1 returns a tracking value and kind 2 a color, so the caller must know
 * which type each kind yields.
 */
package app.ui.widgets;

import app.dependencies.AppDependencies;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.topbar.TopBarData;
import com.allevan.lorroren.topbar.TopBarItemSerializer;
import com.allevan.lorroren.widgets.initializer.CardCollectionItemStyle;
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.maps.locationlist.LocationListLayoutData;

import descriptors.e_2;

import recipe.TrackingSession;

import wr.Function0;

public final class LayoutSerializerProvider implements Function0 {
    public final int kind;

    public LayoutSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        // Any kind above 3 falls into the default branch.
        switch (this.kind) {
            case 0:
                CardCollectionWidgetParameters.Style.Companion companion = CardCollectionWidgetParameters.Style.Companion;
                return CardCollectionItemStyle.Companion.serializer();
            case 1:
                // The only branch that depends on application state; it resolves tracking from the
                // app dependencies each time it runs.
                return TrackingSession.resolve(AppDependencies.get());
            case 2:
                ColorScope.Companion.getClass();
                // Gives the same secondary content color as kind 1 of DebugSerializerProvider.
                return ColorScope.DefaultColorsProvider.defaultColors().content.secondary;
            case 3:
                TopBarData.Companion companion4 = TopBarData.Companion;
                // Wraps the top bar item serializer in e_2, the same value as kind 2 of
                // DebugSerializerProvider.
                return new e_2<>(TopBarItemSerializer.INSTANCE);
            default:
                LocationListLayoutData.Companion companion5 = LocationListLayoutData.Companion;
                return new e_2<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
        }
    }
}
