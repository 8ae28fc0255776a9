/*
 * One factory class serves three dependency bindings, chosen by the int given at construction. Key
 * 0 builds a ConcretePermissionManager from the resolved Context and RouteNavigator, a LazyBinding
 * for UrlParamResolver, and c0_2.a(ev.b_2.u). Key 1 builds an EventConfigurationHolder. Any other
 * key builds a NotificationHelperImpl from the resolved Context. The binding scope and argument
 * holder are null-checked in every branch, but the arguments are never read.
 */
package app.permissions;

import android.content.Context;

import app.core.ConsoleLogger;
import app.di.BindingScope;
import app.di.LazyBinding;
import app.di.params.ArgsHolder;
import app.event.EventConfigurationHolder;
import app.navigation.RouteNavigator;
import app.notification.NotificationHelperImpl;
import app.content3.UrlParamResolver;

import ir.Unit;

import java.util.Arrays;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;

import xu.c0_2;

public final class ModuleFactory implements Function2 {

    /**
     * Chooses the branch in invoke; every value other than 0 and 1 takes the provider branch.
     */
    public final int key;
    public ModuleFactory(int row) {
        this.key = row;
    }

    @Override

    public final Object invoke(Object obj, Object obj2) {
        int n = key;
        BindingScope keys = (BindingScope) obj;
        ArgsHolder data = (ArgsHolder) obj2;
        switch (n) {
            case 0:
                Intrinsics.checkNotNullParameter(keys, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(data, "it");
                // Each lookup passes a fresh, empty ArgsHolder, so no parameters reach the
                // resolved binding.
                Object typeOrThrow = ConsoleLogger.resolveTypeOrThrow(keys.resolve(Reflection.factory.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                // UrlParamResolver is not resolved here; the manager gets a LazyBinding holding
                // its class and the scope instead.
                return new ConcretePermissionManager((Context) typeOrThrow, (RouteNavigator) ConsoleLogger.resolveTypeOrThrow(keys.resolve(Reflection.factory.getOrCreateKotlinClass(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), new LazyBinding(Reflection.factory.getOrCreateKotlinClass(UrlParamResolver.class), keys, Unit.INSTANCE), c0_2.a(ev.b_2.u));
            case 1:
                Intrinsics.checkNotNullParameter(keys, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(data, "it");
                return new EventConfigurationHolder();
            default:
                Intrinsics.checkNotNullParameter(keys, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(data, "it");
                return new NotificationHelperImpl((Context) ConsoleLogger.resolveTypeOrThrow(keys.resolve(Reflection.factory.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
        }
    }
}
