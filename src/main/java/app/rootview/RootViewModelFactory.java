/*
 * Builds a ConcreteRootLayoutManager for a singleton binding. It resolves each of the seven
 * constructor dependencies from the injector and passes them in constructor order. Six lookups use
 * Unit as the tag, while the coroutine scope is requested under the "singleThreadScope" tag.
 */
package app.rootview;

import app.config.ConfigurationHolder;
import app.conditions2.ConditionSetChecker;
import app.content.serializers.ContentStatus;
import app.di.injection.Injector;
import app.feature.FeatureResolver;

import com.allevan.lorroren.rootview.ConcreteRootLayoutManager;
import com.allevan.lorroren.rootview.RootViewState;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import parameters.ArgsHolder;

import resolution.Resolution;

public final class RootViewModelFactory implements Function2<Injector, ArgsHolder, Object> {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        Injector bindScope = obj;
        ArgsHolder it = obj2;
        // Null arguments make Intrinsics throw before any dependency is resolved.
        Intrinsics.checkNotNullParameter(bindScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] featureArgs = new Object[0];
        // Unit is the tag for the first six lookups, unlike the final scope lookup.
        Unit noTag = Unit.INSTANCE;
        // Each lookup builds a fresh ArgsHolder from an empty array and unwraps the resolution
        // result. The cast to the expected type happens only at the constructor call, so a binding
        // of the wrong type surfaces there as a ClassCastException.
        Object featureResolver = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(FeatureResolver.class), noTag, new ArgsHolder(Arrays.copyOf(featureArgs, 0))));
        Object[] configurationArgs = new Object[0];
        Object configurationHolder = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(ConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(configurationArgs, 0))));
        Object[] stateArgs = new Object[0];
        Object rootViewState = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(RootViewState.class), noTag, new ArgsHolder(Arrays.copyOf(stateArgs, 0))));
        Object[] rootConfigurationArgs = new Object[0];
        // The lookups run in the same order as the constructor parameters: feature resolver first,
        // then content status and condition checker last before the scope.
        Object rootViewConfigurationHolder = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(RootViewConfigurationHolder.class), noTag, new ArgsHolder(Arrays.copyOf(rootConfigurationArgs, 0))));
        Object[] contentArgs = new Object[0];
        Object contentStatus = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(ContentStatus.class), noTag, new ArgsHolder(Arrays.copyOf(contentArgs, 0))));
        Object[] conditionArgs = new Object[0];
        Object conditionSetChecker = Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(ConditionSetChecker.class), noTag, new ArgsHolder(Arrays.copyOf(conditionArgs, 0))));
        Object[] scopeArgs = new Object[0];
        // The scope is resolved inline as the final argument, after the other six have already
        // been resolved.
        return new ConcreteRootLayoutManager((FeatureResolver) featureResolver, (ConfigurationHolder) configurationHolder, (RootViewState) rootViewState, (RootViewConfigurationHolder) rootViewConfigurationHolder, (ContentStatus) contentStatus, (ConditionSetChecker) conditionSetChecker, (CoroutineScope) Resolution.unwrap(bindScope.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(scopeArgs, 0)))));
    }
}
