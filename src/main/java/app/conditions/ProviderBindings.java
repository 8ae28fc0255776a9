package app.conditions;

import com.allevan.core.content.initialcontent.ConcreteContentInitializer;
import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.maps.locationdetail.LocationDetailFeature;

import analytics.AnalyticsTracker;
import arguments.ArgsHolder;
import conditionbase.ProvidedService;
import app.content.serializers.ContentRepository;
import dispatch.ExecutorDispatcher;
import functions.BinaryFunction;
import repositories.DashboardRepository;
import results.Results;
import runtime.ClassReflection;
import runtime.KClassRegistry;
import scope.BindingScope;
import app.storage2.StorageManager;
import types.KClassRef;
import values.EmptyValue;
import viewmodels.Dashboard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Factories for dependency bindings; {@link #kind} selects which one is built.
 */
public final class ProviderBindings implements BinaryFunction {
    public final int kind;

    public ProviderBindings(int kind) {
        this.kind = kind;
    }

    /**
     * Only the first argument is used, and it must be a BindingScope or the cast throws
     * ClassCastException; any kind other than 0 to 2 builds a LocationDetailFeature.
     */
    @Override public final Object invoke(Object o, Object o2) {
        BindingScope scope = (BindingScope) o;
        switch (kind) {
            case 0: {
                return new ProvidedService();
            }
            case 1: {
                EmptyValue tag = EmptyValue.INSTANCE;
                // Resolved untagged, with no arguments, from the given scope.
                KClassRef repositoryType = ClassReflection.factory.classRef(DashboardRepository.class);
                DashboardRepository repository = (DashboardRepository) Results.unwrap(
                        scope.resolve(repositoryType, tag, new ArgsHolder(new Object[0])));
                // Each invocation creates a fresh single-thread executor, so every Dashboard gets
                // its own serial dispatcher.
                ExecutorService service = Executors.newSingleThreadExecutor();
                ExecutorDispatcher dispatcher = new ExecutorDispatcher(service);
                return new Dashboard(repository, dispatcher);
            }
            case 2: {
                EmptyValue tag = EmptyValue.INSTANCE;
                KClassRegistry registry = ClassReflection.factory;
                KClassRef repositoryType = registry.classRef(ContentRepository.class);
                // Dependencies are resolved untagged in the order repository, storage,
                // configuration, tracker.
                ContentRepository repository = (ContentRepository) Results.unwrap(
                        scope.resolve(repositoryType, tag, new ArgsHolder(new Object[0])));
                KClassRef storageType = registry.classRef(StorageManager.class);
                StorageManager storage = (StorageManager) Results.unwrap(
                        scope.resolve(storageType, tag, new ArgsHolder(new Object[0])));
                KClassRef configurationType = registry.classRef(RunConfiguration.class);
                // Only the configuration's content field is kept.
                RunConfiguration.Content runContent = ((RunConfiguration) Results.unwrap(
                        scope.resolve(configurationType, tag, new ArgsHolder(new Object[0])))).content;
                KClassRef trackerType = registry.classRef(AnalyticsTracker.class);
                AnalyticsTracker tracker = (AnalyticsTracker) Results.unwrap(
                        scope.resolve(trackerType, tag, new ArgsHolder(new Object[0])));
                // Constructor order differs from resolution order: content comes before storage.
                return new ConcreteContentInitializer(repository, runContent, storage, tracker);
            }
            // Reached for every unmatched kind, including negative values.
            default: {
                return new LocationDetailFeature();
            }
        }
    }
}
