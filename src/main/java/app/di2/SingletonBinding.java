package app.di2;

import app.di.injection.Injector;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import parameters.ArgsHolder;

/**
 * Singleton binding that builds a fresh ScreenBase with no dependencies, after null-checking the
 * injector and the argument holder.
 */
public final class SingletonBinding implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector receiver, ArgsHolder argument) {
        Injector scope = receiver;
        ArgsHolder args = argument;
        Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(args, "it");
        return new ScreenBase();
    }
}
