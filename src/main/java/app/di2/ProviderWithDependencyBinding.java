package app.di2;

import args.ArgsHolder;

import binding.BindingScope;

import app.core.ConsoleLogger;

import functions.Function2;

import java.util.Arrays;

import lang.Unit;

import reflect.KClassRef;

import runtime.ClassReferences;
import runtime.Intrinsics;

import app.widgets.resolver.WidgetCollectionLookup;

/**
 * Resolves ScreenBase from the scope and wraps it in a new WidgetCollectionLookup. Which
 * ScreenBase instance comes back depends on how ScreenBase is bound.
 */
public final class ProviderWithDependencyBinding implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object argument) {
        BindingScope scope = (BindingScope) receiver;
        ArgsHolder args = (ArgsHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        Object[] noArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        KClassRef screenClass = ClassReferences.INSTANCE.getKClass(ScreenBase.class);
        Object[] screenArgs = Arrays.copyOf(noArgs, 0);
        ScreenBase screen = (ScreenBase) ConsoleLogger.resolveTypeOrThrow(scope.resolve(screenClass, unit, new ArgsHolder(screenArgs)));
        return new WidgetCollectionLookup(screen);
    }
}
