package app.di2;

import parameters.ArgsHolder;

import app.di.resolver.BindingResolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.widgets.resolver.DefaultWidgetResolver;

/**
 * Provider binding that wraps the resolving scope itself in a DefaultWidgetResolver, so the
 * resolver can look up its own dependencies later rather than receiving them here.
 */
public final class ProviderBinding implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object argument) {
        BindingResolver scope = (BindingResolver) receiver;
        ArgsHolder args = (ArgsHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        return new DefaultWidgetResolver(scope);
    }
}
