/*
 * Two-argument factory, run with an Injector and an ArgsHolder, that assembles a
 * ConcreteServiceManager from that injector. It first collects the ServiceAspectController
 * bindings into a list, then resolves the configuration holder, configuration source, URL
 * parameter resolver and a CoroutineScope tagged singleThreadScope, and passes all five to the
 * manager's constructor. Lookups happen in exactly that order, before the constructor runs.
 */
package app.services;

import app.content3.UrlParamResolver;

import resolution.Resolution;

import parameters.ArgsHolder;

import app.di.injection.Injector;

import app.di.registry.Key;

import bindings.ConfigurationSource;

import deferredcommand.KeyMatcher;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceModuleFactory implements Function2 {

    @Override
    public final Object invoke(Object o, Object o2) {
        Injector scope = (Injector) o;
        ArgsHolder args = (ArgsHolder) o2;
        Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
        // The ArgsHolder received is only null-checked; every lookup below passes a freshly built
        // empty holder instead.
        Intrinsics.checkNotNullParameter(args, "it");
        Object[] objArr = new Object[0];
        // Every binding registered for ServiceAspectController, whatever its tag
        List keys = scope.filterKeys(new KeyMatcher(Reflection.getOrCreateKotlinClass(ServiceAspectController.class)));
        ArrayList arrayList = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Key key = (Key) it.next();
            // Each controller resolves with its key's own class and tag, and the list keeps the
            // order filterKeys returned; no matching keys yields an empty list.
            arrayList.add((ServiceAspectController) Resolution.unwrap(scope.resolve(key.getKlass(), key.getTag(), new ArgsHolder(Arrays.copyOf(objArr, 0)))));
        }
        Object resolveTypeOrThrow = Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(ServicesConfigurationHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        Object resolveTypeOrThrow2 = Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(ConfigurationSource.class), Unit.INSTANCE, args));
        args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        Object resolveTypeOrThrow3 = Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), Unit.INSTANCE, args));
        args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        // Only the CoroutineScope lookup uses a string tag, singleThreadScope; the other single
        // lookups use Unit.
        return new ConcreteServiceManager(arrayList, (ServicesConfigurationHolder) resolveTypeOrThrow, (ConfigurationSource) resolveTypeOrThrow2, (UrlParamResolver) resolveTypeOrThrow3, (CoroutineScope) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", args)));
    }
}
