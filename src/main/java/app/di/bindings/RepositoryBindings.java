/*
 * Two bindings are served by one Function2 class, and kind selects between them. Kind 0 provides
 * an EventRepository. Any other kind builds a ConcreteNotificationRepository as a singleton. Each
 * dependency is resolved by KClass, with Unit as the default qualifier or "singleThreadScope" for
 * the shared coroutine scope, and passed through ConsoleLogger.resolveTypeOrThrow before being
 * cast. Kind 0 resolves from the global AppDependencies module, while the other branch resolves
 * from the receiving BindingScope, so the two can see different registrations.
 */
package app.di.bindings;

import android.content.Context;

import app.render.Function2;

import async.CoroutineScope;
import async.CoroutineScopeFactory;
import async.Dispatchers;

import binding.BindingScope;
import binding.LazyProvider;

import common.Unit;

import app.content3.UrlParamResolver;

import container.DefaultContainer;

import app.content.serializers.ContentStatus;

import dependencies.AppDependencies;

import factory.InstanceFactory;

import inject.ArgsHolder;

import java.util.Arrays;

import app.core.ConsoleLogger;

import network.ApiConfig;

import app.notification.repository.ConcreteNotificationRepository;

import pushes.NotificationStore;

import app.notification2.NotificationPermissionService;

import remote.ApiService;

import runtime.Checks;
import runtime.Injector;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

import app.secrets.SecretsHolder;

import signing.SigningConfig;
import signing.SigningProvider;

import tracking.AnalyticsTracker;

public final class RepositoryBindings implements Function2 {

    /**
     * Fixed at construction. 0 selects the EventRepository provider, and every other value selects
     * the notification repository singleton.
     */
    public final int kind;

    public RepositoryBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        // Only case 0 returns inside the switch. default just breaks, so every kind other than 0
        // falls through to the singleton branch after the switch.
        switch (this.kind) {
            case 0:
                BindingScope bindingScope = (BindingScope) receiver;
                // The parameter names checked in each branch ("$this$bindProvider" here,
                // "$this$bindSingleton" below) show the registration style each branch is written
                // for.
                Checks.checkParameter(bindingScope, "$this$bindProvider");
                Checks.checkParameter((ArgsHolder) argument, "it");
                // Arguments go in constructor order: ApiService, Context, ApiConfig, then the
                // scope resolved under "singleThreadScope". Every lookup goes to the global
                // module, not to bindingScope.
                return new EventRepository(
                    (ApiService) ConsoleLogger.resolveTypeOrThrow(((DefaultContainer) AppDependencies.getModule()).resolve(Injector.INSTANCE.toKClass(ApiService.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                    (Context) ConsoleLogger.resolveTypeOrThrow(((DefaultContainer) AppDependencies.getModule()).resolve(Injector.INSTANCE.toKClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                    (ApiConfig) ConsoleLogger.resolveTypeOrThrow(((DefaultContainer) AppDependencies.getModule()).resolve(Injector.INSTANCE.toKClass(ApiConfig.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                    (CoroutineScope) ConsoleLogger.resolveTypeOrThrow(((DefaultContainer) AppDependencies.getModule()).resolve(Injector.INSTANCE.toKClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
                );

            default:
                break;
        }
        // Reached for every kind other than 0.
        BindingScope bindingScope2 = (BindingScope) receiver;
        Checks.checkParameter(bindingScope2, "$this$bindSingleton");
        Checks.checkParameter((ArgsHolder) argument, "it");
        DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        // All lookups here use the receiving scope. The SigningProvider comes from calling
        // create(null) on a resolved InstanceFactory, not from a direct binding. UrlParamResolver
        // is wrapped in a LazyProvider over this scope rather than resolved now. Besides the
        // shared "singleThreadScope", the repository also gets a separate scope built by
        // CoroutineScopeFactory on the IO dispatcher.
        return new ConcreteNotificationRepository(
                (NotificationStore) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(NotificationStore.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (NotificationPermissionService) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(NotificationPermissionService.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (SigningProvider) ((InstanceFactory) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(InstanceFactory.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).create(null),
                (SigningConfig) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(SigningConfig.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (SecretsHolder) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(SecretsHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (ContentStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(ContentStatus.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                new LazyProvider(Injector.INSTANCE.toKClass(UrlParamResolver.class), bindingScope2, Unit.INSTANCE),
                (Context) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (CoroutineScope) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                CoroutineScopeFactory.create(IoDispatcher.INSTANCE),
                (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
        );
    }
}
