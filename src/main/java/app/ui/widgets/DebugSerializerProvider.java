package app.ui.widgets;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.topbar.TopBarData;
import com.allevan.lorroren.topbar.TopBarItemSerializer;
import com.allevan.lorroren.widgets.initializer.DebugInfoWidgetParameters;
import com.allevan.maps.locationlist.LocationListViewModel;
import com.allevan.maps.searchProvider.LocationsSearchProvider;

import descriptors.e_2;
import descriptors.w1_2;

import wr.Function0;

/**
 * Returns one of five values chosen by kind. Most are serializers for debug info, top bar items or
 * location search parameters. Kind 1 returns a color instead, so the caller must know which type
 * each kind yields.
 */
public final class DebugSerializerProvider implements Function0 {
    public final int kind;

    public DebugSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        // Any kind above 3 falls into the default branch.
        switch (this.kind) {
            case 0:
                DebugInfoWidgetParameters.Companion companion = DebugInfoWidgetParameters.Companion;
                return new e_2<>(DebugInfoWidgetParameters.Info.$serializer.INSTANCE);
            case 1:
                ColorScope.Companion.getClass();
                // Returns the secondary content color of the default colors rather than a
                // serializer.
                return ColorScope.DefaultColorsProvider.defaultColors().content.secondary;
            case 2:
                TopBarData.Companion companion3 = TopBarData.Companion;
                return new e_2<>(TopBarItemSerializer.INSTANCE);
            case 3:
                LocationListViewModel.SavedFiltering.Companion companion4 = LocationListViewModel.SavedFiltering.Companion;
                // Unlike the other serializer branches, this returns the Mode serializer as is,
                // without wrapping it in e_2.
                return FilteringHandler.Mode.Companion.serializer();
            default:
                LocationsSearchProvider.Params.Companion companion5 = LocationsSearchProvider.Params.Companion;
                // Wraps w1_2.a in e_2, the same way cases 0 and 2 wrap their serializers.
                return new e_2<>(w1_2.a);
        }
    }
}
