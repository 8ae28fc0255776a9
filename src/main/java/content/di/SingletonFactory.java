package content.di;

import app.content.serializers.ContentRepository;
import app.content.serializers.ContentStatus;
import app.core.ConsoleLogger;
import app.providers2.ProviderRegistry;
import analytics.tracking.AnalyticsTracker;
import registration.RegistrationManager;
import content.ContentDependencies;
import registration2.RegistrationConfig;
import app.remotestate.RemoteStateWriter;
import app.content3.UrlParamResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import di.binding.BindingScope;
import di.binding.ScopedProvider;
import di.parameters.ArgsHolder;

import java.util.Arrays;

/**
 * Builds the ContentDependencies singleton. Args are never read, and every dependency comes from
 * the binding scope.
 */
public final class SingletonFactory implements Function2 {
    @Override
    public final Object invoke(Object $this$bindSingleton, Object it) {
        BindingScope bindingScope = (BindingScope) $this$bindSingleton;
        ArgsHolder argsHolder = (ArgsHolder) it;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // UrlParamResolver is not resolved here. It is handed on as a ScopedProvider holding its
        // class, this binding scope and the Unit tag.
        ScopedProvider scopedProvider = new ScopedProvider(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), bindingScope, Unit.INSTANCE);
        RegistrationManager registrationManager = (RegistrationManager) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RegistrationManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RemoteStateWriter remoteStateWriter = (RemoteStateWriter) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RemoteStateWriter.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ProviderRegistry providerRegistry = (ProviderRegistry) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ProviderRegistry.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RegistrationConfig registrationConfig = (RegistrationConfig) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RegistrationConfig.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ContentStatus contentStatus = (ContentStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentStatus.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Arguments are positional, with ContentRepository and AnalyticsTracker resolved inline
        // after the scope. Each call creates a new CoroutineScope on the Default dispatcher.
        return new ContentDependencies(scopedProvider, registrationManager, remoteStateWriter, providerRegistry, registrationConfig, contentStatus, CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), (ContentRepository) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
