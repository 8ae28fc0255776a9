package app.di;

import android.content.Context;

import com.allevan.event.scheduleItem.ScheduleItemsCounter;

import app.favorites.FavoritesFilter;

import app.core.ConsoleLogger;

import mixpanel.ConfigurationHolder;

import es.KClass;

import fo.ConfigurationManager;

import iq.ArgsHolder;

import ir.Unit;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import kq.BindingScope;

import oq.AnalyticsTracker;

import app.schedule2.ScheduleItemRepository;

import app.content2.ArgsViewModelFactory;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import xu.c0_2;
import xu.s0_2;

import app.content3.UrlParamResolver;

/**
 * The kind is fixed at construction. Kind 0 builds a ConfigurationManager singleton, kind 1 a
 * per-request ArgsViewModelFactory, and any other value a ScheduleItemsCounter.
 */
public final class ServiceBindingFactory implements Function2 {
    public final int kind;

    public ServiceBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        BindingScope bindUrlParamResolver = (BindingScope) o;
        ArgsHolder args = (ArgsHolder) o1;
        switch (kind) {
            case 0:
                {
                    Intrinsics.e(bindUrlParamResolver, "$this$bindSingleton");
                    Intrinsics.e(args, "it");
                    // Dependencies are resolved in order: context, configuration holder, then
                    // resolver. Each uses the Unit qualifier and no arguments.
                    ReflectionFactory registry = Reflection.factory;
                    Object[] contextParams = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClass contextClass = registry.b(Context.class);
                    Object[] contextArgs = Arrays.copyOf(contextParams, 0);
                    Context context = (Context) ConsoleLogger.unwrap(
                            bindUrlParamResolver.instance(contextClass, unit, new ArgsHolder(contextArgs)));
                    Object[] holderParams = new Object[0];
                    KClass holderClass = registry.b(ConfigurationHolder.class);
                    Object[] holderArgs = Arrays.copyOf(holderParams, 0);
                    ConfigurationHolder configurationHolder = (ConfigurationHolder) ConsoleLogger.unwrap(
                            bindUrlParamResolver.instance(holderClass, unit, new ArgsHolder(holderArgs)));

                    Object[] resolverParams = new Object[0];
                    KClass resolverClass = registry.b(UrlParamResolver.class);
                    Object[] resolverArgs = Arrays.copyOf(resolverParams, 0);
                    UrlParamResolver resolver = (UrlParamResolver) ConsoleLogger.unwrap(
                            bindUrlParamResolver.instance(resolverClass, unit, new ArgsHolder(resolverArgs)));
                    // the static read initializes s0_2 before the scope is built
                    ev.c_2 dispatcher = s0_2.a;
                    cv.d_2 scope = c0_2.a(ev.b_2.u);
                    return new ConfigurationManager(context, configurationHolder, resolver, scope);
                }
            case 1:
                Intrinsics.e(bindUrlParamResolver, "$this$bindProvider");
                Intrinsics.e(args, "params");
                // Copies the caller's arguments, so the factory never shares the holder's array.
                // An empty holder gives an empty array.
                return new ArgsViewModelFactory(Arrays.copyOf(args.values, args.values.length));
            default:
                {
                    Intrinsics.e(bindUrlParamResolver, "$this$bindCounter");
                    Intrinsics.e(args, "it");
                    // The counter's JSON config must be the first argument. An empty holder throws
                    // ArrayIndexOutOfBoundsException, and a value that is not a JsonElement throws
                    // ClassCastException.
                    JsonElement it = (JsonElement) args.values[0];
                    ReflectionFactory registry = Reflection.factory;
                    Object[] repoParams = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClass repoClass = registry.b(ScheduleItemRepository.class);
                    Object[] repoArgs = Arrays.copyOf(repoParams, 0);
                    ScheduleItemRepository repo = (ScheduleItemRepository) ConsoleLogger.unwrap(
                            bindUrlParamResolver.instance(repoClass, unit, new ArgsHolder(repoArgs)));

                    Object[] filterParams = new Object[0];
                    KClass filterClass = registry.b(FavoritesFilter.class);
                    Object[] filterArgs = Arrays.copyOf(filterParams, 0);
                    FavoritesFilter filter = (FavoritesFilter) ConsoleLogger.unwrap(
                            bindUrlParamResolver.instance(filterClass, "MySchedule", new ArgsHolder(filterArgs)));

                    Object[] analyticsParams = new Object[0];
                    KClass analyticsClass = registry.b(AnalyticsTracker.class);
                    Object[] analyticsArgs = Arrays.copyOf(analyticsParams, 0);
                    AnalyticsTracker analytics = (AnalyticsTracker) ConsoleLogger.unwrap(
                            bindUrlParamResolver.instance(analyticsClass, unit, new ArgsHolder(analyticsArgs)));

                    return new ScheduleItemsCounter(it, repo, filter, analytics);
                }
        }
    }
}
