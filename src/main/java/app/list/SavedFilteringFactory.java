package app.list;

import com.allevan.core.location.recipe.LocationConfiguration;
import com.allevan.core.location.recipe.Region;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.list.viewmodel.ListViewModel;

import java.util.Arrays;

import app.conditions2.AppDependencies;

import app.core.ConsoleLogger;

import app.di.args.ArgsHolder;

import app.di.container.Container;
import app.di.container.Module;

import app.item.keys.EventName;

import localization.Localization;

import ir.Unit;

import descriptors.e_2;
import descriptors.l0_2;

import wr.Function0;

import xr.Reflection;

public final class SavedFilteringFactory implements Function0 {
    public final int kind;

    public SavedFilteringFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return serializers, kind 2 returns a fixed event name, and every other
        // kind resolves Localization from the shared container.
        switch (kind) {
            case 0:
                ListViewModel.SavedFiltering.Companion companion = ListViewModel.SavedFiltering.Companion;
                // The FilteringInfo serializer goes through jv.a_2.c before being paired with the
                // Mode serializer in l0_2.
                return new l0_2(FilteringHandler.Mode.Companion.serializer(), jv.a_2.c(FilteringInfo.$serializer.INSTANCE));
            case 1:
                LocationConfiguration.Companion companion2 = LocationConfiguration.Companion;
                return new e_2(Region.$serializer.INSTANCE);
            case 2:
                return new EventName("thuzi_registration");
            default:
                Module container = AppDependencies.get();
                // The cast assumes AppDependencies.get() returns a Container.
                return (Localization) ConsoleLogger.resolveTypeOrThrow(((Container) container).resolve(Reflection.factory.b(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        }
    }
}
