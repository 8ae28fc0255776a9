/*
 * Builds one of four objects on each invoke call, chosen by the kind value fixed at construction.
 * Kind 0 wraps a TimeZoneProvider in a TimeCondition, and kind 1 makes a MultiProjectProvider
 * without any lookups. Kind 2 blocks on a coroutine that yields a RunConfiguration from a
 * StorageManager and a Json instance, and every other kind builds a ConditionRule. Each lookup
 * passes the Kotlin class, a qualifier and an empty ArgsHolder to resolve, then runs the result
 * through Resolution.unwrap and casts it.
 */
package app.conditions;

import com.allevan.core.conditions.TimeCondition;
import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.content.initialcontent.RunConfigurationParams;
import com.allevan.lorroren.multiproject.MultiProjectProvider;
import com.allevan.thuzi.account.registration.ThuziRegisteredCondition;

import kotlinx.serialization.json.Json;
import parameters.ArgsHolder;
import kotlinx.coroutines.BuildersKt;
import app.conditions2.JsonConditionEvaluator;
import conditionrules.ConditionRule;
import container.Container;
import kotlinx.coroutines.Dispatchers;
import dependencies.AppDependencies;
import kotlin.jvm.functions.Function2;
import resolution.Resolution;
import kotlin.jvm.internal.Reflection;
import app.di.injection.Injector;
import services.FeatureService;
import app.storage2.StorageManager;
import app.timezone.TimeZoneProvider;
import kotlin.reflect.KClass;
import kotlin.Unit;

/**
 * Factories for condition and feature bindings; {@link #kind} selects which one is built.
 */
public final class FeatureBindings implements Function2<Object, Object, Object> {
    /**
     * Values 0, 1 and 2 have their own branches; any other value, negative ones included, falls to
     * the default branch and builds a ConditionRule.
     */
    public final int kind;

    public FeatureBindings(int kind) {
        this.kind = kind;
    }

    /**
     * Only the first argument is read, and it must be an Injector even for kinds 0 and 1, which
     * never use it.
     */
    @Override public final Object invoke(Object o, Object o2) {
        Injector scope = (Injector) o;
        switch (kind) {
            case 0: {
                // Resolved from the application-wide container, not from the given scope
                Container container = AppDependencies.instance();
                // Unit.INSTANCE is the qualifier for lookups without a key of their own; only the
                // default branch passes a real key.
                Unit tag = Unit.INSTANCE;
                KClass<?> timeSourceType = Reflection.getOrCreateKotlinClass(TimeZoneProvider.class);
                // The empty ArgsHolder passes no extra parameters to the binding being resolved.
                ArgsHolder holder = new ArgsHolder(new Object[0]);
                // Resolved through the application container's registry.
                TimeZoneProvider timeSource = (TimeZoneProvider) Resolution.unwrap(
                        ((Container) container).resolve(timeSourceType, tag, holder));
                return new TimeCondition(timeSource);
            }
            case 1: {
                return new MultiProjectProvider();
            }
            case 2: {
                Unit tag = Unit.INSTANCE;
                KClass<?> storageType = Reflection.getOrCreateKotlinClass(StorageManager.class);
                StorageManager storage = (StorageManager) Resolution.unwrap(
                        scope.resolve(storageType, tag, new ArgsHolder(new Object[0])));
                KClass<?> apiType = Reflection.getOrCreateKotlinClass(Json.class);
                Json api = (Json) Resolution.unwrap(
                        scope.resolve(apiType, tag, new ArgsHolder(new Object[0])));
                // The two resolved dependencies go in with null as the third argument, and this
                // object is the block that runBlocking runs.
                RunConfigurationParams params = new RunConfigurationParams(storage, api, null);
                try {
                    // runBlocking holds the calling thread until the block finishes on the Default
                    // dispatcher, so invoke returns only once the RunConfiguration exists.
                    return (RunConfiguration) BuildersKt.runBlocking(Dispatchers.getDefault(), params);
                } catch (InterruptedException e) {
                    // Java must name runBlocking's checked exception; it still reaches the resolver.
                    throw new IllegalStateException(e);
                }
            }
            default: {
                KClass<?> conditionType = Reflection.getOrCreateKotlinClass(JsonConditionEvaluator.class);
                // This lookup uses ThuziRegisteredCondition.Companion's key as the qualifier
                // instead of Unit, so it picks the binding registered under that key.
                ThuziRegisteredCondition condition = (ThuziRegisteredCondition) Resolution.unwrap(
                        scope.resolve(conditionType, ThuziRegisteredCondition.Companion.getKey(), new ArgsHolder(new Object[0])));
                Unit tag = Unit.INSTANCE;
                KClass<?> serviceType = Reflection.getOrCreateKotlinClass(FeatureService.class);
                FeatureService service = (FeatureService) Resolution.unwrap(
                        scope.resolve(serviceType, tag, new ArgsHolder(new Object[0])));
                return new ConditionRule(condition, service);
            }
        }
    }
}
