/*
 * Two bindings are chosen by kind. Kind 0 resolves a UrlParamResolver and then a
 * RestrictedAreaProvider from the binding scope and builds an IPLocationRestrictedAreaCondition
 * from them. Any other kind ignores the first argument and returns l() called on field a of the
 * second.
 */
package bindings;

import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.BindingScope;
import app.di.params.ArgsHolder;

import com.allevan.core.services.iplocation.IPLocationRestrictedAreaCondition;

import ir.Unit;

import app.render2.r1_2;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import java.util.Arrays;

public final class ConditionBindings implements Function2 {

    /**
     * Kind 0 expects (BindingScope, ArgsHolder), while other kinds expect an r1_2 as the second
     * argument; a mismatched type fails with ClassCastException.
     */
    public final int kind;
    public ConditionBindings(int kind) {
        this.kind = kind;
    }

    @Override

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                BindingScope bindingScope = (BindingScope) obj;
                ArgsHolder it = (ArgsHolder) obj2;
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(it, "it");
                // Both lookups pass an empty ArgsHolder. If the first throws, the second is not
                // attempted.
                Object[] args = new Object[0];
                Unit unit = Unit.INSTANCE;
                ReflectionFactory factory = Reflection.factory;
                Object typeOrThrow = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(factory.getOrCreateKotlinClass(UrlParamResolver.class), unit, new ArgsHolder(Arrays.copyOf(args, args.length))));
                Object typeOrThrow2 = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(factory.getOrCreateKotlinClass(RestrictedAreaProvider.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                return new IPLocationRestrictedAreaCondition((UrlParamResolver) typeOrThrow, (RestrictedAreaProvider) typeOrThrow2);
            }
            default:
                return ((r1_2) obj2).a.l();
        }
    }
}
