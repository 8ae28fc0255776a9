/*
 * Binding function that resolves a Context and FeatureFlags from the receiving injector and builds
 * a ConcreteBluetoothService with a new coroutine scope. Both lookups use the Unit qualifier and
 * an empty argument array, and each result goes through Resolution.unwrap before its cast. Every
 * invocation constructs a new service object.
 */
package app.bluetooth;

import android.content.Context;

import app.di.injection.Injector;

import parameters.ArgsHolder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import flags.FeatureFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import resolution.Resolution;

import java.util.Arrays;

public final class ServiceBindings implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector receiver, ArgsHolder parameters) {
        Injector bindSingleton = receiver;
        ArgsHolder it = parameters;
        // Kotlin null checks: a null receiver or parameter holder fails here with an exception
        // naming the parameter.
        Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] contextArgs = new Object[0];
        Unit qualifier = Unit.INSTANCE;
        KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
        Object[] contextArgsCopy = Arrays.copyOf(contextArgs, 0);
        Context context = (Context) Resolution.unwrap(bindSingleton.resolve(contextType, qualifier, new ArgsHolder(contextArgsCopy)));
        Object[] flagsArgs = new Object[0];
        KClass flagsType = Reflection.getOrCreateKotlinClass(FeatureFlags.class);
        Object[] flagsArgsCopy = Arrays.copyOf(flagsArgs, 0);
        FeatureFlags featureFlags = (FeatureFlags) Resolution.unwrap(bindSingleton.resolve(flagsType, qualifier, new ArgsHolder(flagsArgsCopy)));
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // CoroutineScope on EmptyCoroutineContext supplies its own Job, so each service gets a
        // separate scope that can be cancelled independently.
        return new ConcreteBluetoothService(context, featureFlags, CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE));
    }
}
