/*
 * Supplies one of three objects to an injector's bindProvider call, selected by kind. Dependencies
 * are resolved by Kotlin class, unwrapped, and passed straight to the constructors. Each object
 * that needs coroutines also gets its own new CoroutineScope. Kind 0 scopes run on a process-wide
 * thread pool that is created lazily and shared by every ComponentBinder instance. The draft
 * content command's scope runs on Dispatchers.IO instead.
 */
package component.bindings;

import analytics.AnalyticsTracker;

import android.content.Context;

import resolution.Resolution;

import app.assets.AssetsManager;

import app.di.injection.Injector;

import com.allevan.lorroren.draftcontent.DraftContentCommand;

import draftcontent.DraftContentManager;

import flags.FeatureFlags;

import java.util.Arrays;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import localization.Localization;

import app.navigation.RouteNavigator;

import parameters.ArgsHolder;

import text.TextProvider;

import app.theme.ThemeColorProvider;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class ComponentBinder implements Function2<Injector, ArgsHolder, Object> {
    // 0: component context provider, 1: theme color singleton, otherwise: draft content command
    public final int kind;
    /**
     * Kind is read on every invoke, so the result type depends only on the value given here.
     */
    public ComponentBinder(int kind) {
        this.kind = kind;
    }

    /**
     * This field is static, so one dispatcher serves all instances and all kinds. It stays null
     * until case 0 first runs.
     */
    private static ExecutorCoroutineDispatcher sharedDispatcher;

    /**
     * The method is synchronized, so two threads hitting the null check together still create only
     * one pool. Without that, a second pool could be built and overwrite the first.
     */
    private static synchronized ExecutorCoroutineDispatcher sharedDispatcher() {
        if (sharedDispatcher == null) {
            // Runtime.availableProcessors never returns less than one, so the pool has at least
            // one thread. ExecutorsKt.from adapts the executor into a coroutine dispatcher.
            sharedDispatcher = ExecutorsKt.from(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
        }
        return sharedDispatcher;
    }

    @Override
    public Object invoke(Injector $this$bindProvider, ArgsHolder it) {
        switch (kind) {
            case 0: {
                // All invocations share one fixed thread pool sized to the processor count,
                // for example 8 threads on an 8-core device, created on first use. Calling this
                // provider repeatedly reuses that pool. Every dependency is looked up with Unit as the
                // qualifier and no arguments.
                return new ComponentContext(
                        (AssetsManager) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(AssetsManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (Context) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (TextProvider) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(TextProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (AnalyticsTracker) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (Localization) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (FeatureFlags) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(FeatureFlags.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        CoroutineScopeKt.CoroutineScope(sharedDispatcher())
                );
            }
            // A new ThemeColorProvider is created on every call, and it takes no injected
            // dependencies.
            case 1: {
                return new ThemeColorProvider();
            }
            // Any kind other than 0 and 1 reaches this branch; for example, 2 or -1 builds a
            // DraftContentCommand.
            default: {
                return new DraftContentCommand(
                        (DraftContentManager) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(DraftContentManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (RouteNavigator) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (Localization) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (AnalyticsTracker) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())
                );
            }
        }
    }
}
