package app.lorroren.di;

import app.api.ApiClient;
import app.common.Unit;
import app.core.ConsoleLogger;
import app.di.ArgsHolder;
import app.di.BindingScope;
import app.di.Injector;
import app.di.ServiceLocator;
import app.functions.Function2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton binding that builds the ApiClient through the ServiceLocator, which is resolved with
 * the Unit tag and no arguments.
 */
public final class ApiClientBinding implements Function2 {
    @Override
    public final Object invoke(Object scope, Object args) {
        BindingScope bindingScope = (BindingScope) scope;
        ArgsHolder argsHolder = (ArgsHolder) args;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        Object serviceLocator = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(ServiceLocator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object apiClient = ((ServiceLocator) serviceLocator).create(ApiClient.class);
        // A null result from create throws here instead of being returned as the client.
        Intrinsics.checkNotNullExpressionValue(apiClient, "create(...)");
        return (ApiClient) apiClient;
    }
}
