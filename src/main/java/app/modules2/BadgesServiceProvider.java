/*
 * Builds a ConcreteBadgesApiService when a provider binding asks for one. invoke takes the
 * injector scope and the call arguments. It resolves an ApiClient and a UrlParamResolver under the
 * unit qualifier and a String under the "badges" qualifier. It then passes them to the service
 * together with the IO dispatcher. Each lookup result goes through Resolution.unwrap before it is
 * cast.
 */
package app.modules2;

import app.badges.ConcreteBadgesApiService;
import app.content3.UrlParamResolver;
import resolution.Resolution;
import app.di.injection.Injector;
import parameters.ArgsHolder;
import app.api.ApiClient;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class BadgesServiceProvider implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Injector bindingScope = (Injector) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        // Both arguments must be non-null, although the ArgsHolder is not read further.
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] noArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        KClass<?> providersClass = Reflection.getOrCreateKotlinClass(ApiClient.class);
        Object[] providersArgs = Arrays.copyOf(noArgs, 0);
        ApiClient providers = (ApiClient) Resolution.unwrap(bindingScope.resolve(providersClass, unit, new ArgsHolder(providersArgs)));
        Object[] noArgs2 = new Object[0];
        KClass<?> resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
        Object[] resolverArgs = Arrays.copyOf(noArgs2, 0);
        UrlParamResolver urlParamResolver = (UrlParamResolver) Resolution.unwrap(bindingScope.resolve(resolverClass, unit, new ArgsHolder(resolverArgs)));
        Object[] noArgs3 = new Object[0];
        KClass<?> stringClass = Reflection.getOrCreateKotlinClass(String.class);
        Object[] stringArgs = Arrays.copyOf(noArgs3, 0);
        // The String is looked up by the "badges" qualifier, so a String bound under unit is not
        // the one used here.
        String badges = (String) Resolution.unwrap(bindingScope.resolve(stringClass, "badges", new ArgsHolder(stringArgs)));
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // The service gets Dispatchers.getIO(), not the default dispatcher.
        return new ConcreteBadgesApiService(providers, urlParamResolver, badges, ioDispatcher);
    }
}
