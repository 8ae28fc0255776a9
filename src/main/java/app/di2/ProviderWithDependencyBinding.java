/*
 * Provider binding that resolves a ScreenBase from the injector, with Unit and an empty
 * ArgsHolder, unwraps the result through Resolution.unwrap, and wraps it in a
 * WidgetCollectionLookup.
 */
package app.di2;

import app.di.injection.Injector;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import parameters.ArgsHolder;

import resolution.Resolution;

import app.widgets.resolver.WidgetCollectionLookup;

public final class ProviderWithDependencyBinding implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector receiver, ArgsHolder argument) {
        Injector scope = receiver;
        ArgsHolder args = argument;
        Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        Object[] noArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        KClass screenClass = Reflection.getOrCreateKotlinClass(ScreenBase.class);
        Object[] screenArgs = Arrays.copyOf(noArgs, 0);
        // The cast throws ClassCastException if the unwrapped value is not a ScreenBase.
        // SingletonBinding in this package constructs ScreenBase with no dependencies.
        ScreenBase screen = (ScreenBase) Resolution.unwrap(scope.resolve(screenClass, unit, new ArgsHolder(screenArgs)));
        return new WidgetCollectionLookup(screen);
    }
}
