/*
 * Serves as a binding factory selected by an int kind. Kind 0 returns a new GeoMapFeature with no
 * lookups, and every other kind builds a MyLocationsCounter. The counter branch takes its
 * JsonElement from the first caller-supplied argument. It resolves a FavoritesFilter under the
 * qualifier "MyLocations" and an AnalyticsTracker under the Unit qualifier, each with an empty
 * argument holder, and passes all three to the counter.
 */
package app.maps;

import com.allevan.maps.geomap.GeoMapFeature;

import app.favorites.FavoritesFilter;

import resolution.Resolution;

import kotlin.reflect.KClass;

import parameters.ArgsHolder;

import kotlin.Unit;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import app.di.injection.Injector;

import analytics.AnalyticsTracker;

import com.allevan.maps.common.MyLocationsCounter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FeatureBindingFactory implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public FeatureBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Injector o, ArgsHolder o1) {
        int kind;
        kind = this.kind;
        Injector bindOnBoardingResolver = (Injector) o;
        ArgsHolder it = (ArgsHolder) o1;
        // Only 0 selects the feature; every other value builds the counter.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bindOnBoardingResolver, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(it, "it");
                return new GeoMapFeature();
            default:
                Intrinsics.checkNotNullParameter(bindOnBoardingResolver, "$this$bindCounter");
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the first argument is read. An empty holder fails here with an array index
                // error, and a value that is not a JsonElement fails with a cast error, both
                // before any lookup runs.
                JsonElement element = (JsonElement) it.values[0];
                Object[] filterParams = new Object[0];
                KClass registry = Reflection.getOrCreateKotlinClass(FavoritesFilter.class);
                Object[] filterArgs = Arrays.copyOf(filterParams, 0);
                // The string qualifier picks the filter bound under "MyLocations" instead of the
                // Unit-qualified one, so editing it changes which binding is looked up.
                FavoritesFilter filter = (FavoritesFilter) Resolution.unwrap(
                        bindOnBoardingResolver.resolve(registry, "MyLocations", new ArgsHolder(filterArgs)));

                Object[] analyticsParams = new Object[0];
                Unit unit = Unit.INSTANCE;
                // The KClass variable is reused for the analytics lookup; the filter has already
                // been resolved, so overwriting it has no effect on that result.
                registry = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);
                Object[] analyticsArgs = Arrays.copyOf(analyticsParams, 0);
                AnalyticsTracker analytics = (AnalyticsTracker) Resolution.unwrap(
                        bindOnBoardingResolver.resolve(registry, unit, new ArgsHolder(analyticsArgs)));

                return new MyLocationsCounter(element, filter, analytics);
        }
    }
}
