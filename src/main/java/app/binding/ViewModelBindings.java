/*
 * Builds, by kind, either a PerformersListViewModel or an OnboardingPages object from a
 * BindingScope. The view-model branch resolves five dependencies from the scope right away. It
 * forwards the caller's arguments only to the FilteringHandler lookup and reads the locale from
 * the app container. The other branch resolves nothing; it hands OnboardingPages nine
 * BindingProvider objects, each holding a class, the scope and the default qualifier. Both
 * branches rely on casts made before the switch, so any kind needs a BindingScope receiver and an
 * ArgsHolder.
 */
package app.binding;

import app.core.ConsoleLogger;
import app.dependencies.AppDependencies;

import app.bluetooth.BluetoothService;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.onboarding.pages.OnboardingPages;

import app.commands.CommandHandler;

import app.conditions2.ConditionSetChecker;

import data.Repository;

import app.bindings.BindingProvider;
import app.bindings.BindingScope;

import environment.Container;

import favorites.FavoritesFilter;

import features.FeatureFlags;

import filters.FilterSource;

import java.util.Arrays;
import java.util.Locale;

import app.location.LocationService;

import app.navigation.RouteNavigator;

import app.notification2.NotificationPermissionService;

import parameters.ArgsHolder;

import preferences.UserPreferences;

import app.remotestate.RemoteStateWriter;

import app.performers.viewmodel.PerformersListViewModel;

import app.widgets.resolver.WidgetResolver;

import xr.g0_2;

// Merged binding lambdas; kind selects what o() builds.
public final class ViewModelBindings implements wr.p_2 {
    /**
     * Only 0 selects the view-model branch; every other value builds OnboardingPages.
     */
    public final int kind;
    public ViewModelBindings(int i) { this.kind = i; }

    @Override
    public final Object o(Object receiver, Object argsHolder) {
        int kind = this.kind;
        // These casts run for every kind, so a wrong argument type fails with ClassCastException
        // before any branch starts.
        BindingScope scope = (BindingScope) receiver;
        ArgsHolder holder = (ArgsHolder) argsHolder;
        switch (kind) {
            case 0: { xr.m_2.e(scope, "$this$bindViewModel");
                    xr.m_2.e(holder, "params");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    g0_2 reflection = xr.f0_2.a;
                    es.c_2 repositoryClass = reflection.b(Repository.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    Repository repository = (Repository) ConsoleLogger.resolveTypeOrThrow(scope.provide(repositoryClass, qualifier, new ArgsHolder(paramsCopy)));
                    Object[] args = holder.args;
                    // The caller's arguments are copied into new arrays before being wrapped, so
                    // the ArgsHolder for the handler lookup does not share its array with holder;
                    // with two arguments, handlerArgs holds the same two elements in the same
                    // order.
                    Object[] argsCopy = Arrays.copyOf(args, args.length);
                    es.c_2 handlerClass = reflection.b(FilteringHandler.class);
                    Object[] handlerArgs = Arrays.copyOf(argsCopy, argsCopy.length);
                    // This is the only lookup that receives the caller's arguments; the other four
                    // use empty argument lists.
                    FilteringHandler handler = (FilteringHandler) ConsoleLogger.resolveTypeOrThrow(scope.provide(handlerClass, qualifier, new ArgsHolder(handlerArgs)));
                    Object[] params3 = new Object[0];
                    es.c_2 widgetResolverClass = reflection.b(WidgetResolver.class);
                    Object[] params3Copy = Arrays.copyOf(params3, 0);
                    WidgetResolver widgetResolver = (WidgetResolver) ConsoleLogger.resolveTypeOrThrow(scope.provide(widgetResolverClass, qualifier, new ArgsHolder(params3Copy)));
                    Object[] params4 = new Object[0];
                    es.c_2 featureFlagsClass = reflection.b(FeatureFlags.class);
                    Object[] params4Copy = Arrays.copyOf(params4, 0);
                    FeatureFlags featureFlags = (FeatureFlags) ConsoleLogger.resolveTypeOrThrow(scope.provide(featureFlagsClass, qualifier, new ArgsHolder(params4Copy)));
                    Object[] params5 = new Object[0];
                    es.c_2 favoritesClass = reflection.b(FavoritesFilter.class);
                    Object[] params5Copy = Arrays.copyOf(params5, 0);
                    // FavoritesFilter is the only lookup that passes the string MyPerformers in
                    // the qualifier slot instead of the default qualifier value.
                    FavoritesFilter favoritesFilter = (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(scope.provide(favoritesClass, "MyPerformers", new ArgsHolder(params5Copy)));
                    // The locale is read from the current app container each time this branch
                    // runs, not from the scope.
                    Locale language = ((Container) AppDependencies.current()).getLocale();
                    // The six values are passed in lookup order, with the locale last.
                    return new PerformersListViewModel(repository, handler, widgetResolver, featureFlags, favoritesFilter, language); }
            default: { xr.m_2.e(scope, "$this$bindProvider");
                    xr.m_2.e(holder, "it");
                    ir.e0_2 qualifier = ir.e0_2.a;
                    g0_2 reflection = xr.f0_2.a;
                    es.c_2 navigatorClass = reflection.b(RouteNavigator.class);
                    // No dependency is resolved in this branch; each BindingProvider is built from
                    // a class, this scope and the default qualifier, and the ArgsHolder is checked
                    // but not forwarded.
                    BindingProvider navigatorProvider = new BindingProvider<>(navigatorClass, scope, qualifier);
                    es.c_2 commandHandlerClass = reflection.b(CommandHandler.class);
                    BindingProvider commandHandlerProvider = new BindingProvider<>(commandHandlerClass, scope, qualifier);
                    es.c_2 checkerClass = reflection.b(ConditionSetChecker.class);
                    BindingProvider checkerProvider = new BindingProvider<>(checkerClass, scope, qualifier);
                    es.c_2 filterSourceClass = reflection.b(FilterSource.class);
                    BindingProvider filterSourceProvider = new BindingProvider<>(filterSourceClass, scope, qualifier);
                    es.c_2 locationClass = reflection.b(LocationService.class);
                    BindingProvider locationProvider = new BindingProvider<>(locationClass, scope, qualifier);
                    es.c_2 bluetoothClass = reflection.b(BluetoothService.class);
                    BindingProvider bluetoothProvider = new BindingProvider<>(bluetoothClass, scope, qualifier);
                    es.c_2 notificationClass = reflection.b(NotificationPermissionService.class);
                    BindingProvider notificationProvider = new BindingProvider<>(notificationClass, scope, qualifier);
                    es.c_2 preferencesClass = reflection.b(UserPreferences.class);
                    BindingProvider preferencesProvider = new BindingProvider<>(preferencesClass, scope, qualifier);
                    es.c_2 stateWriterClass = reflection.b(RemoteStateWriter.class);
                    BindingProvider stateWriterProvider = new BindingProvider<>(stateWriterClass, scope, qualifier);
                    // The nine providers are passed in the order they are created, navigator first
                    // and state writer last.
                    return new OnboardingPages(navigatorProvider, commandHandlerProvider, checkerProvider, filterSourceProvider,
                            locationProvider, bluetoothProvider, notificationProvider, preferencesProvider, stateWriterProvider); }
        }
    }
}
