package app.di2;

import args.ArgsHolder;

import binding.BindingScope;

import functions.Function2;

import runtime.Intrinsics;

/**
 * Each call builds a new ScreenBase. The scope and args are only null-checked, never used.
 */
public final class SingletonBinding implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object argument) {
        BindingScope scope = (BindingScope) receiver;
        ArgsHolder args = (ArgsHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(args, "it");
        return new ScreenBase();
    }
}
