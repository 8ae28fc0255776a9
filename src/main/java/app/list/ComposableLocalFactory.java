/*
 * Produces one of five results per call, selected by the kind fixed at construction: an n0_2 over
 * the SelectedList name and FavoritesFilter values, a default provider name, an exception for a
 * missing saved-state owner, a LocationManager from the app container, or the timeline's secondary
 * subtitle color. The object holds nothing but its kind.
 */
package app.list;

import com.allevan.app.location.GeofenceBroadcastReceiver;
import com.allevan.event.scheduleItem.ui.timeline.TimelineItemView;
import com.allevan.lorroren.color.ColorStyle;
import com.allevan.lorroren.list.viewmodel.ListState;

import java.util.ArrayList;
import java.util.Arrays;

import app.batch.LocationManager;

import app.conditions2.AppDependencies;

import app.core.ConsoleLogger;

import app.di.args.ArgsHolder;

import app.di.container.Container;
import app.di.container.Module;

import app.lorroren.di.ColorResolver;

import app.metrics.ProviderName;

import app.theme.AppTheme;

import ir.Unit;

import descriptors.n0_2;

import wr.Function0;

import xr.Reflection;

public final class ComposableLocalFactory implements Function0 {
    public final int kind;

    public ComposableLocalFactory(int i1) {
        this.kind = i1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ListState.Companion companion = ListState.Companion;
                // Passes the qualified name plus every FavoritesFilter constant, in declaration
                // order, to h1.d0_2.d.
                return new n0_2<>(h1.d0_2.d("com.allevan.lorroren.list.viewmodel.SelectedList", FavoritesFilter.values()));
            case 1:
                return new ProviderName("default");
            case 2:
                // Kind 2 never returns a value; every call throws.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 3:
                GeofenceBroadcastReceiver.Companion companion2 = GeofenceBroadcastReceiver.Companion;
                Module container = AppDependencies.get();
                // Resolves LocationManager from the global container with the Unit tag and an
                // empty argument list, then unwraps and casts the result.
                return (LocationManager) ConsoleLogger.resolveTypeOrThrow(((Container) container).resolve(Reflection.factory.b(LocationManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
            default:
                // Kind 4 and any other unmatched kind build the secondary subtitle color, passing
                // the default palette's base color as the last argument to ColorResolver.resolve.
                ColorStyle secondary = AppTheme.current.timeline.secondary;
                // Calling getClass makes a null secondary style fail here with a
                // NullPointerException before the container is read.
                secondary.getClass();
                Module defaultContainer = AppDependencies.get();
                ArrayList keyPath = secondary.keyPath("subtitle");
                ColorStyle.Companion.getClass();
                return ColorResolver.resolve(defaultContainer, keyPath, ColorStyle.DefaultColorsProvider.defaultColors().palette.base);
        }
    }

    /**
     * Fixes kind at 4 so invoke takes the subtitle-color branch; the view argument is not stored.
     */
    public ComposableLocalFactory(TimelineItemView view) {
        this.kind = 4;
    }
}
