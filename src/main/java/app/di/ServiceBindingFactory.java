package app.di;

import android.content.Context;

import com.allevan.event.scheduleItem.ScheduleItemsCounter;

import app.favorites.FavoritesFilter;

import resolution.Resolution;


import kotlin.reflect.KClass;


import parameters.ArgsHolder;

import kotlin.Unit;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import app.di.injection.Injector;

import analytics.AnalyticsTracker;

import app.schedule2.ScheduleItemRepository;

import app.content2.ArgsViewModelFactory;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The kind is fixed at construction. Kind 0 builds a ConfigurationManager singleton, kind 1 a
 * per-request ArgsViewModelFactory, and any other value a ScheduleItemsCounter.
 */
public final class ServiceBindingFactory implements Function2<Injector, ArgsHolder, Object> {
    public final int kind;

    public ServiceBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Injector o, ArgsHolder o1) {
        int kind = this.kind;
        Injector bindUrlParamResolver = o;
        ArgsHolder args = o1;
        switch (kind) {
            case 0:
                // Waits for ConfigurationManager (fo.ConfigurationManager, exists nowhere and is named by no other
                // file): kind 0, merged here by R8; no binding of the first commit uses it.
                // {
                // Intrinsics.checkNotNullParameter(bindUrlParamResolver, "$this$bindSingleton");
                // Intrinsics.checkNotNullParameter(args, "it");
                // // Dependencies are resolved in order: context, configuration holder, then
                // // resolver. Each uses the Unit qualifier and no arguments.
                // ReflectionFactory registry = Reflection.factory;
                // Object[] contextParams = new Object[0];
                // Unit unit = Unit.INSTANCE;
                // KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                // Object[] contextArgs = Arrays.copyOf(contextParams, 0);
                // Context context = (Context) Resolution.unwrap(
                // bindUrlParamResolver.resolve(contextClass, unit, new ArgsHolder(contextArgs)));
                // Object[] holderParams = new Object[0];
                // KClass holderClass = Reflection.getOrCreateKotlinClass(ConfigurationHolder.class);
                // Object[] holderArgs = Arrays.copyOf(holderParams, 0);
                // ConfigurationHolder configurationHolder = (ConfigurationHolder) Resolution.unwrap(
                // bindUrlParamResolver.resolve(holderClass, unit, new ArgsHolder(holderArgs)));

                // Object[] resolverParams = new Object[0];
                // KClass resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
                // Object[] resolverArgs = Arrays.copyOf(resolverParams, 0);
                // UrlParamResolver resolver = (UrlParamResolver) Resolution.unwrap(
                // bindUrlParamResolver.resolve(resolverClass, unit, new ArgsHolder(resolverArgs)));
                // // the static read initializes s0_2 before the scope is built
                // ev.c_2 dispatcher = s0_2.a;
                // cv.d_2 scope = c0_2.a(ev.b_2.u);
                // return new ConfigurationManager(context, configurationHolder, resolver, scope);
                // }
                throw new IllegalArgumentException("ServiceBindingFactory kind 0 is not in the build");
            case 1:
                Intrinsics.checkNotNullParameter(bindUrlParamResolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args, "params");
                // Copies the caller's arguments, so the factory never shares the holder's array.
                // An empty holder gives an empty array.
                return new ArgsViewModelFactory(Arrays.copyOf(args.values, args.values.length));
            default:
                {
                    Intrinsics.checkNotNullParameter(bindUrlParamResolver, "$this$bindCounter");
                    Intrinsics.checkNotNullParameter(args, "it");
                    // The counter's JSON config must be the first argument. An empty holder throws
                    // ArrayIndexOutOfBoundsException, and a value that is not a JsonElement throws
                    // ClassCastException.
                    JsonElement it = (JsonElement) args.values[0];
                    Object[] repoParams = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClass repoClass = Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class);
                    Object[] repoArgs = Arrays.copyOf(repoParams, 0);
                    ScheduleItemRepository repo = (ScheduleItemRepository) Resolution.unwrap(
                            bindUrlParamResolver.resolve(repoClass, unit, new ArgsHolder(repoArgs)));

                    Object[] filterParams = new Object[0];
                    KClass filterClass = Reflection.getOrCreateKotlinClass(FavoritesFilter.class);
                    Object[] filterArgs = Arrays.copyOf(filterParams, 0);
                    FavoritesFilter filter = (FavoritesFilter) Resolution.unwrap(
                            bindUrlParamResolver.resolve(filterClass, "MySchedule", new ArgsHolder(filterArgs)));

                    Object[] analyticsParams = new Object[0];
                    KClass analyticsClass = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);
                    Object[] analyticsArgs = Arrays.copyOf(analyticsParams, 0);
                    AnalyticsTracker analytics = (AnalyticsTracker) Resolution.unwrap(
                            bindUrlParamResolver.resolve(analyticsClass, unit, new ArgsHolder(analyticsArgs)));

                    // The counter reads the My Schedule favourites only; the repository is resolved as the binding always did.
                    return new ScheduleItemsCounter(it, filter, analytics);
                }
        }
    }
}
