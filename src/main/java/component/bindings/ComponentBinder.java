package component.bindings;

import analytics.AnalyticsTracker;

import android.content.Context;

import app.core.ConsoleLogger;

import app.assets.AssetsManager;

import binding.BindingScope;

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

import xr.f0_2;

import xu.c0_2;
import xu.d1_2;

/**
 * kind selects what is built. 0 and 1 have their own branches. Any other value, including
 * negatives, builds a DraftContentCommand.
 */
public final class ComponentBinder implements Function2<BindingScope, ArgsHolder, Object> {
    // 0: component context provider, 1: theme color singleton, otherwise: draft content command
    public final int kind;
    public ComponentBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(BindingScope $this$bindProvider, ArgsHolder it) {
        switch (kind) {
            case 0: {
                // Every invocation creates a new fixed thread pool sized to the processor count,
                // for example 8 threads on an 8-core device. Calling this provider repeatedly
                // therefore creates repeated pools. Every dependency is looked up with Unit as the
                // qualifier and no arguments.
                return new ComponentContext(
                        (AssetsManager) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(AssetsManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (Context) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (TextProvider) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(TextProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (Localization) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (FeatureFlags) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(FeatureFlags.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        c0_2.a(new d1_2(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())))
                );
            }
            case 1: {
                // Takes no dependencies, so this branch resolves nothing from the scope.
                return new ThemeColorProvider();
            }
            // Uses the same Localization and AnalyticsTracker lookups as kind 0, plus
            // DraftContentManager and RouteNavigator.
            default: {
                return new DraftContentCommand(
                        (DraftContentManager) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(DraftContentManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (RouteNavigator) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (Localization) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        c0_2.a(ev.b_2.u)
                );
            }
        }
    }
}
