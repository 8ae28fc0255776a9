package app.di2;

import args.ArgsHolder;

import binding.BindingScope;

import functions.Function2;

import runtime.Intrinsics;

import app.widgets.resolver.DefaultWidgetResolver;

public final class ProviderBinding implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object argument) {
        BindingScope scope = (BindingScope) receiver;
        ArgsHolder args = (ArgsHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        // The scope itself is handed to DefaultWidgetResolver; nothing is resolved from it here.
        return new DefaultWidgetResolver(scope);
    }
}
