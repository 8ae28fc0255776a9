package app.conditions;

import com.allevan.core.conditions.TimeCondition;
import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.content.initialcontent.RunConfigurationParams;
import com.allevan.lorroren.multiproject.MultiProjectProvider;
import com.allevan.thuzi.account.registration.ThuziRegisteredCondition;

import api.ApiService;
import arguments.ArgsHolder;
import analytics2.CoroutineUtils;
import conditionbase.Condition;
import conditionrules.ConditionRule;
import container.Container;
import container.DirectContainer;
import contexts.Globals;
import dependencies.AppDependencies;
import functions.BinaryFunction;
import results.Results;
import runtime.ClassReflection;
import runtime.KClassRegistry;
import scope.BindingScope;
import services.FeatureService;
import app.storage2.StorageManager;
import time.TimeSource;
import types.KClassRef;
import values.EmptyValue;

/**
 * Factories for condition and feature bindings; {@link #kind} selects which one is built.
 */
public final class FeatureBindings implements BinaryFunction {
    public final int kind;

    public FeatureBindings(int kind) {
        this.kind = kind;
    }

    /**
     * Only the first argument is read, and it must be a BindingScope even for kinds 0 and 1, which
     * never use it.
     */
    @Override public final Object invoke(Object o, Object o2) {
        BindingScope scope = (BindingScope) o;
        switch (kind) {
            case 0: {
                // Resolved from the application-wide container, not from the given scope
                Container container = AppDependencies.container();
                EmptyValue tag = EmptyValue.INSTANCE;
                KClassRef timeSourceType = ClassReflection.factory.classRef(TimeSource.class);
                ArgsHolder holder = new ArgsHolder(new Object[0]);
                // Throws ClassCastException if the application container is not a DirectContainer.
                TimeSource timeSource = (TimeSource) Results.unwrap(
                        ((DirectContainer) container).resolve(timeSourceType, tag, holder));
                return new TimeCondition(timeSource);
            }
            case 1: {
                return new MultiProjectProvider();
            }
            case 2: {
                EmptyValue tag = EmptyValue.INSTANCE;
                KClassRegistry registry = ClassReflection.factory;
                KClassRef storageType = registry.classRef(StorageManager.class);
                StorageManager storage = (StorageManager) Results.unwrap(
                        scope.resolve(storageType, tag, new ArgsHolder(new Object[0])));
                KClassRef apiType = registry.classRef(ApiService.class);
                ApiService api = (ApiService) Results.unwrap(
                        scope.resolve(apiType, tag, new ArgsHolder(new Object[0])));
                RunConfigurationParams params = new RunConfigurationParams(storage, api, null);
                // The configuration is produced during this call on the default context; the
                // result must be a RunConfiguration or the cast throws.
                return (RunConfiguration) CoroutineUtils.runBlocking(Globals.defaultContext, params);
            }
            // Reached for every kind above 2 and for negative kinds.
            default: {
                KClassRegistry registry = ClassReflection.factory;
                KClassRef conditionType = registry.classRef(Condition.class);
                // Looked up by the Condition type under ThuziRegisteredCondition.KEY rather than
                // the empty tag, then cast to the concrete class.
                ThuziRegisteredCondition condition = (ThuziRegisteredCondition) Results.unwrap(
                        scope.resolve(conditionType, ThuziRegisteredCondition.KEY, new ArgsHolder(new Object[0])));
                EmptyValue tag = EmptyValue.INSTANCE;
                KClassRef serviceType = registry.classRef(FeatureService.class);
                FeatureService service = (FeatureService) Results.unwrap(
                        scope.resolve(serviceType, tag, new ArgsHolder(new Object[0])));
                // The condition is resolved before the feature service.
                return new ConditionRule(condition, service);
            }
        }
    }
}
