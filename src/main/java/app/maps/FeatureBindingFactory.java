package app.maps;

import cp.MapsFeature;

import app.favorites.FavoritesFilter;

import app.core.ConsoleLogger;

import es.KClass;

import iq.ArgsHolder;

import ir.Unit;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import kq.BindingScope;

import oq.AnalyticsTracker;

import pn.LocationsCounter;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

/**
 * The kind is fixed at construction. Kind 0 builds a MapsFeature; any other value builds a
 * LocationsCounter from the call's arguments.
 */
public final class FeatureBindingFactory implements Function2 {
    public final int kind;

    public FeatureBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind;
        kind = this.kind;
        BindingScope bindOnBoardingResolver = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        switch (kind) {
            case 0:
                Intrinsics.e(bindOnBoardingResolver, "$this$bindFeature");
                Intrinsics.e(it, "it");
                return new MapsFeature();
            default:
                Intrinsics.e(bindOnBoardingResolver, "$this$bindCounter");
                Intrinsics.e(it, "it");
                // The first argument must be the counter's JsonElement config. An empty holder
                // throws here, before any dependency is looked up.
                JsonElement element = (JsonElement) it.values[0];
                Object[] filterParams = new Object[0];
                ReflectionFactory ir = Reflection.factory;
                KClass registry = ir.b(FavoritesFilter.class);
                Object[] filterArgs = Arrays.copyOf(filterParams, 0);
                FavoritesFilter filter = (FavoritesFilter) ConsoleLogger.unwrap(
                        bindOnBoardingResolver.instance(registry, "MyLocations", new ArgsHolder(filterArgs)));

                Object[] analyticsParams = new Object[0];
                Unit unit = Unit.INSTANCE;
                // The same local is reused to hold the analytics class.
                registry = ir.b(AnalyticsTracker.class);
                Object[] analyticsArgs = Arrays.copyOf(analyticsParams, 0);
                AnalyticsTracker analytics = (AnalyticsTracker) ConsoleLogger.unwrap(
                        bindOnBoardingResolver.instance(registry, unit, new ArgsHolder(analyticsArgs)));

                return new LocationsCounter(element, filter, analytics);
        }
    }
}
