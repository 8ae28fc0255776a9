package app.services;

import app.content3.UrlParamResolver;

import app.core.ConsoleLogger;

import app.di.args.ArgsHolder;

import app.di.binding.BindingScope;

import app.di.registry.BindingKey;

import bindings.ServiceRegistry;

import ir.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import xu.CoroutineScope;

/**
 * Builds the ConcreteServiceManager singleton from every ServiceAspectController binding plus the
 * configuration source, registry, URL resolver and coroutine scope.
 */
public final class ServiceModuleFactory implements Function2 {

    @Override
    public final Object invoke(Object o, Object o2) {
        BindingScope scope = (BindingScope) o;
        ArgsHolder args = (ArgsHolder) o2;
        Intrinsics.e(scope, "$this$bindSingleton");
        Intrinsics.e(args, "it");
        Object[] objArr = new Object[0];
        // Every binding registered for ServiceAspectController, whatever its tag
        ArrayList keys = scope.findBindings(new ServiceKeyMatcher(Reflection.factory.b(ServiceAspectController.class), 0));
        // Controllers keep the order in which findBindings returns their keys, and each key's own
        // tag is passed, so tagged bindings resolve too.
        ArrayList arrayList = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            BindingKey key = (BindingKey) it.next();
            arrayList.add((ServiceAspectController) ConsoleLogger.resolveTypeOrThrow(scope.resolve(key.klass, key.tag, new ArgsHolder(Arrays.copyOf(objArr, 0)))));
        }
        ReflectionFactory factory = Reflection.factory;
        Object resolveTypeOrThrow = ConsoleLogger.resolveTypeOrThrow(scope.resolve(factory.b(ServicesConfigurationSource.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        Object resolveTypeOrThrow2 = ConsoleLogger.resolveTypeOrThrow(scope.resolve(factory.b(ServiceRegistry.class), Unit.INSTANCE, args));
        args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        Object resolveTypeOrThrow3 = ConsoleLogger.resolveTypeOrThrow(scope.resolve(factory.b(UrlParamResolver.class), Unit.INSTANCE, args));
        args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        // The coroutine scope is looked up by the "singleThreadScope" tag, while the other
        // dependencies use Unit as the untagged key.
        return new ConcreteServiceManager(arrayList, (ServicesConfigurationSource) resolveTypeOrThrow, (ServiceRegistry) resolveTypeOrThrow2, (UrlParamResolver) resolveTypeOrThrow3, (CoroutineScope) ConsoleLogger.resolveTypeOrThrow(scope.resolve(factory.b(CoroutineScope.class), "singleThreadScope", args)));
    }
}
