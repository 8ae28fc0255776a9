package app.bluetooth;

import android.content.Context;

import app.core.ConsoleLogger;

import args.ArgsHolder;

import binding.BindingScope;

import coroutinecontext.EmptyContext;

import coroutines.DispatcherHolder;
import coroutines.ScopeFactory;

import dispatch.Dispatcher;

import features.FeatureFlags;

import kclass.KClassRef;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import markers.NoQualifier;

import reflection.Injector;

import java.util.Arrays;

/**
 * Singleton binding that resolves Context and FeatureFlags from the scope and builds a
 * ConcreteBluetoothService with its own coroutine scope.
 */
public final class ServiceBindings implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        BindingScope bindSingleton = (BindingScope) receiver;
        ArgsHolder it = (ArgsHolder) parameters;
        Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] contextArgs = new Object[0];
        NoQualifier qualifier = NoQualifier.INSTANCE;
        KClassRef contextType = Injector.registry.classOf(Context.class);
        // Neither dependency takes parameters, so an empty argument holder is passed.
        Object[] contextArgsCopy = Arrays.copyOf(contextArgs, 0);
        // The resolved value is cast to Context; a binding of another type fails here with
        // ClassCastException.
        Context context = (Context) ConsoleLogger.resolveTypeOrThrow(bindSingleton.resolve(contextType, qualifier, new ArgsHolder(contextArgsCopy)));
        Object[] flagsArgs = new Object[0];
        KClassRef flagsType = Injector.registry.classOf(FeatureFlags.class);
        Object[] flagsArgsCopy = Arrays.copyOf(flagsArgs, 0);
        FeatureFlags featureFlags = (FeatureFlags) ConsoleLogger.resolveTypeOrThrow(bindSingleton.resolve(flagsType, qualifier, new ArgsHolder(flagsArgsCopy)));
        Dispatcher dispatcher = DispatcherHolder.DEFAULT;
        // Each call builds a new service and a new scope created from an empty context.
        return new ConcreteBluetoothService(context, featureFlags, ScopeFactory.create(EmptyContext.INSTANCE));
    }
}
