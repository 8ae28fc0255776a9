/*
 * Produces one of four values per call depending on the constructor's kind: a serializer for a map
 * from filtering mode to nullable filtering info, a list serializer for regions, a fixed event
 * name, or the Localization resolved from the app container. Serializer branches build a new
 * instance on each call.
 */
package app.list;

import com.allevan.core.location.recipe.LocationConfiguration;
import com.allevan.core.location.recipe.Region;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.list.viewmodel.ListViewModel;

import java.util.Arrays;

import dependencies.AppDependencies;

import resolution.Resolution;

import parameters.ArgsHolder;

import container.Container;

import app.item.keys.EventName;

import localization.Localization;

import kotlin.Unit;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class SavedFilteringFactory implements Function0 {
    public final int kind;

    public SavedFilteringFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ListViewModel.SavedFiltering.Companion companion = ListViewModel.SavedFiltering.Companion;
                // Values are wrapped with getNullable so a mode may map to null, while keys use
                // the plain mode serializer.
                return new LinkedHashMapSerializer<>(FilteringHandler.Mode.Companion.serializer(), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(FilteringInfo.Companion.serializer()));
            case 1:
                LocationConfiguration.Companion companion2 = LocationConfiguration.Companion;
                return new ArrayListSerializer<>(Region.Companion.serializer());
            case 2:
                // Each call creates a new EventName for the same literal.
                return new EventName("thuzi_registration");
            default:
                // Kind 3 and every other unmatched kind resolve Localization with the Unit tag and
                // no arguments, then unwrap and cast the result.
                Container container = AppDependencies.instance();
                return (Localization) Resolution.unwrap(((Container) container).resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        }
    }
}
