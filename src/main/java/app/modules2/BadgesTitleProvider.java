/*
 * Provides a String by running a BadgesDirectoryLoader to completion on the calling thread. invoke
 * resolves the ContentStatus, takes its name, builds the loader with the injector scope, that name
 * and null, and hands the loader to runBlocking.
 */
package app.modules2;

import app.content.serializers.ContentStatus;
import resolution.Resolution;
import app.di.injection.Injector;
import parameters.ArgsHolder;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BadgesTitleProvider implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Injector bindingScope = (Injector) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] noArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        String name = ((ContentStatus) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentStatus.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))))).getName();
        BadgesDirectoryLoader loader = new BadgesDirectoryLoader(bindingScope, name, null);
        // The result of runBlocking is cast to String; any other result fails the cast.
        try {
            // With EmptyCoroutineContext, runBlocking blocks the calling thread until the loader
            // returns.
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, loader);
        } catch (InterruptedException e) {
            // An interrupt of the blocked thread surfaces as an IllegalStateException that keeps
            // the InterruptedException as its cause.
            throw new IllegalStateException(e);
        }
    }
}
