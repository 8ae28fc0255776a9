package app.rootview;

import app.config.ConfigurationHolder;
import app.conditions2.ConditionSetChecker;
import app.content.serializers.ContentStatus;
import app.core.ConsoleLogger;
import app.feature.FeatureResolver;

import com.allevan.lorroren.rootview.ConcreteRootLayoutManager;
import com.allevan.lorroren.rootview.RootViewState;

import iq.ArgsHolder;

import ir.Unit;

import java.util.Arrays;

import kq.BindingScope;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import xu.CoroutineScope;

/**
 * A singleton binding that builds ConcreteRootLayoutManager from seven dependencies. The lookups
 * run in the order of its constructor parameters.
 */
public final class RootViewModelFactory implements Function2 {
    @Override // wr.Function2
    public final Object invoke(Object obj, Object obj2) {
        BindingScope bindScope = (BindingScope) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        Intrinsics.e(bindScope, "$this$bindSingleton");
        Intrinsics.e(it, "it");
        Object[] featureArgs = new Object[0];
        Unit noTag = Unit.INSTANCE;
        ReflectionFactory classRegistry = Reflection.factory;
        // Every lookup except the last uses no tag (Unit) and an empty argument list. If a type
        // has no binding, resolveTypeOrThrow stops construction at that point.
        Object featureResolver = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(FeatureResolver.class), noTag, new ArgsHolder(Arrays.copyOf(featureArgs, 0))));
        Object[] configurationArgs = new Object[0];
        Object configurationHolder = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(ConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0))));
        Object[] stateArgs = new Object[0];
        // If RootViewState comes from the provider in RootViewBindings, this manager gets its own
        // fresh state rather than a shared one.
        Object rootViewState = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(RootViewState.class), noTag, new ArgsHolder(Arrays.copyOf(stateArgs, 0))));
        Object[] rootConfigurationArgs = new Object[0];
        Object rootViewConfigurationHolder = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(RootViewConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(rootConfigurationArgs, 0))));
        Object[] contentArgs = new Object[0];
        Object contentStatus = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(ContentStatus.class), noTag, new ArgsHolder(Arrays.copyOf(contentArgs, 0))));
        Object[] conditionArgs = new Object[0];
        Object conditionSetChecker = ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(ConditionSetChecker.class), noTag, new ArgsHolder(Arrays.copyOf(conditionArgs, 0))));
        Object[] scopeArgs = new Object[0];
        // The coroutine scope is the only dependency looked up by tag. It must be bound under
        // "singleThreadScope", because an untagged CoroutineScope binding does not match this key.
        return new ConcreteRootLayoutManager((FeatureResolver) featureResolver, (ConfigurationHolder) configurationHolder, (RootViewState) rootViewState, (RootViewConfigurationHolder) rootViewConfigurationHolder, (ContentStatus) contentStatus, (ConditionSetChecker) conditionSetChecker, (CoroutineScope) ConsoleLogger.resolveTypeOrThrow(bindScope.get(classRegistry.b(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(scopeArgs, 0)))));
    }
}
