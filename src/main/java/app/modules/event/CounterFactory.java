/*
 * Builds a MyActivitiesCounter from an Injector and an ArgsHolder after null-checking both. The
 * counter gets the first argument value as its JSON data, the FavoritesFilter bound under
 * "MyActivities", and the AnalyticsTracker. Each service is resolved with empty arguments and
 * unwrapped by Resolution.unwrap.
 */
package app.modules.event;

import analytics.AnalyticsTracker;
import resolution.Resolution;
import parameters.ArgsHolder;
import app.di.injection.Injector;
import app.favorites.FavoritesFilter;

import com.allevan.event.activity.MyActivitiesCounter;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElement;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class CounterFactory implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        Injector $this$bindCounter = (Injector) o;
        ArgsHolder it = (ArgsHolder) o1;
        Intrinsics.checkNotNullParameter($this$bindCounter, "$this$bindCounter");
        Intrinsics.checkNotNullParameter(it, "it");

        // The caller must pass at least one value, and the first must be a JsonElement. An empty
        // array throws ArrayIndexOutOfBoundsException, and a non-null value of another type throws
        // ClassCastException.
        return new MyActivitiesCounter(
                (JsonElement) it.values[0],
                (FavoritesFilter) Resolution.unwrap($this$bindCounter.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))),
                (AnalyticsTracker) Resolution.unwrap($this$bindCounter.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(new Object[0])))
        );
    }
}
