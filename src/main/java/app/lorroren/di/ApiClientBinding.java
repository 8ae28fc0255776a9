/*
 * Builds the API client. It resolves the Json instance from the injector with Unit and an empty
 * argument list. ScheduleConditionBinding puts a name in the slot that holds Unit here. The Json
 * instance is handed to a new HttpApiClient, which is returned as an ApiClient.
 */
package app.lorroren.di;

import app.api.ApiClient;
import app.api.HttpApiClient;
import kotlin.Unit;
import kotlinx.serialization.json.Json;
import resolution.Resolution;
import parameters.ArgsHolder;
import app.di.injection.Injector;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ApiClientBinding implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector scope, ArgsHolder args) {
        Injector bindingScope = scope;
        ArgsHolder argsHolder = args;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // The resolved object is cast to Json on the next line, so a binding of another type fails
        // there with a ClassCastException.
        Object serviceLocator = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object apiClient = new HttpApiClient((Json) serviceLocator);
        Intrinsics.checkNotNullExpressionValue(apiClient, "create(...)");
        return (ApiClient) apiClient;
    }
}
