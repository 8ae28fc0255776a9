package app.maps;

import com.allevan.maps.common.IsInMyLocationsCondition;

import app.favorites.FavoritesFilter;

import app.core.ConsoleLogger;

import es.KClass;

import fq.AppDependencies;

import gq.DefaultModule;
import gq.Module;

import iq.ArgsHolder;

import ir.Unit;

import java.util.Arrays;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import app.content3.UrlParamResolver;

/**
 * The kind is fixed at construction. Kind 0 builds an EventPassViewModel; any other value builds
 * an IsInMyLocationsCondition.
 */
public final class ViewModelBindingFactory implements Function2 {
    public final int kind;

    public ViewModelBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        BindingScope bindEventPassViewModel = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        switch (kind) {
            case 0:
                Intrinsics.e(bindEventPassViewModel, "$this$bindViewModel");
                Intrinsics.e(it, "it");
                // The resolver comes from the global app module, not from the binding scope passed
                // in, so bindings local to that scope are not seen here.
                Module module = AppDependencies.module();
                ReflectionFactory registry = Reflection.factory;
                Object[] resolverParams = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass resolverClass = registry.b(UrlParamResolver.class);
                Object[] resolverArgs = Arrays.copyOf(resolverParams, 0);
                ArgsHolder resolverHolder = new ArgsHolder(resolverArgs);
                // The cast assumes the app module is a DefaultModule; any other Module
                // implementation fails with ClassCastException.
                UrlParamResolver resolver = (UrlParamResolver) ConsoleLogger.unwrap(
                        ((DefaultModule) module).instance(resolverClass, unit, resolverHolder));

                return new EventPassViewModel(resolver);
            default:
                Intrinsics.e(bindEventPassViewModel, "$this$bindCondition");
                Intrinsics.e(it, "it");
                Object[] filterParams = new Object[0];
                ReflectionFactory ir = Reflection.factory;
                KClass registry1 = ir.b(FavoritesFilter.class);
                Object[] filterArgs = Arrays.copyOf(filterParams, 0);
                FavoritesFilter filter = (FavoritesFilter) ConsoleLogger.unwrap(
                        bindEventPassViewModel.instance(registry1, Unit.INSTANCE, new ArgsHolder(filterArgs)));

                return new IsInMyLocationsCondition(filter);
        }
    }
}
