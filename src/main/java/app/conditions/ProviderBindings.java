/*
 * Builds one of four objects on each invoke call, picked by the kind value fixed at construction.
 * Kind 0 and the default branch make ProvidedService and LocationDetailFeature without any
 * lookups. Kind 1 resolves a DashboardRepository and gives the Dashboard its own single-thread
 * coroutine dispatcher. Kind 2 resolves four dependencies from the given Injector and builds a
 * ConcreteContentInitializer. Each lookup uses the Kotlin class of the type, Unit.INSTANCE as
 * qualifier and an empty ArgsHolder, then Resolution.unwrap and a cast.
 */
package app.conditions;

import com.allevan.core.content.initialcontent.ConcreteContentInitializer;
import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.maps.locationdetail.LocationDetailFeature;

import analytics.AnalyticsTracker;
import parameters.ArgsHolder;
import conditionbase.ProvidedService;
import app.content.serializers.ContentRepository;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.jvm.functions.Function2;
import repositories.DashboardRepository;
import resolution.Resolution;
import kotlin.jvm.internal.Reflection;
import app.di.injection.Injector;
import app.storage2.StorageManager;
import kotlin.reflect.KClass;
import kotlin.Unit;
import viewmodels.Dashboard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Factories for dependency bindings; {@link #kind} selects which one is built.
 */
public final class ProviderBindings implements Function2<Object, Object, Object> {
    /**
     * Set once in the constructor, so a given instance always builds the same kind of object.
     */
    public final int kind;

    public ProviderBindings(int kind) {
        this.kind = kind;
    }

    /**
     * Only the first argument is used, and it must be an Injector or the cast throws
     * ClassCastException; any kind other than 0 to 2 builds a LocationDetailFeature.
     */
    @Override public final Object invoke(Object o, Object o2) {
        Injector scope = (Injector) o;
        switch (kind) {
            case 0: {
                return new ProvidedService();
            }
            case 1: {
                Unit tag = Unit.INSTANCE;
                KClass<?> repositoryType = Reflection.getOrCreateKotlinClass(DashboardRepository.class);
                DashboardRepository repository = (DashboardRepository) Resolution.unwrap(
                        scope.resolve(repositoryType, tag, new ArgsHolder(new Object[0])));
                // A new executor is created on every kind 1 call, so each Dashboard gets its own
                // thread instead of a shared one; ExecutorsKt.from wraps it as a coroutine
                // dispatcher.
                ExecutorService service = Executors.newSingleThreadExecutor();
                ExecutorCoroutineDispatcher dispatcher = ExecutorsKt.from(service);
                return new Dashboard(repository, dispatcher);
            }
            case 2: {
                Unit tag = Unit.INSTANCE;
                KClass<?> repositoryType = Reflection.getOrCreateKotlinClass(ContentRepository.class);
                ContentRepository repository = (ContentRepository) Resolution.unwrap(
                        scope.resolve(repositoryType, tag, new ArgsHolder(new Object[0])));
                KClass<?> storageType = Reflection.getOrCreateKotlinClass(StorageManager.class);
                StorageManager storage = (StorageManager) Resolution.unwrap(
                        scope.resolve(storageType, tag, new ArgsHolder(new Object[0])));
                KClass<?> configurationType = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
                // Only the Content of the resolved RunConfiguration is kept; getContent is called
                // right away, so the RunConfiguration must resolve before the initializer is
                // built.
                RunConfiguration.Content runContent = ((RunConfiguration) Resolution.unwrap(
                        scope.resolve(configurationType, tag, new ArgsHolder(new Object[0])))).getContent();
                KClass<?> trackerType = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);
                AnalyticsTracker tracker = (AnalyticsTracker) Resolution.unwrap(
                        scope.resolve(trackerType, tag, new ArgsHolder(new Object[0])));
                // Argument order differs from lookup order: repository, content, storage, then
                // tracker.
                return new ConcreteContentInitializer(repository, runContent, storage, tracker);
            }
            default: {
                return new LocationDetailFeature();
            }
        }
    }
}
