/*
 * Binding factory for two screen-level objects, chosen by the variant fixed at construction.
 * Variant 0 builds an InterestRepository from the activity and schedule repositories,
 * localization, two FavoritesFilter bindings and the widget lookups. Any other variant builds a
 * ConcreteRouteController from feature, route, command, context, localization and analytics
 * bindings. Almost every dependency is fetched from the BindingScope at once with empty arguments
 * and passed through ConsoleLogger.resolveTypeOrThrow. The ArgsHolder argument is never read.
 */
package app.modules.event;

import activity.repository.ActivityRepository;

import android.content.Context;

import app.activity2.InterestRepository;
import app.analytics.AnalyticsTracker;
import app.commands.CommandHandler;
import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.params.ArgsHolder;
import app.di.scope.BindingScope;
import app.di.scope.LazyBinding;
import app.favorites.FavoritesFilter;
import app.feature.FeatureResolver;
import localization.Localization;
import app.routing.RouteProvider;
import app.schedule.ScheduleRepository;
import app.widgets.resolver.WidgetCollectionLookup;
import app.widgets.resolver.WidgetResolver;

import av.l1_2;

import com.allevan.lorroren.navigation.route.ConcreteRouteController;

import ir.e0_2;

import xr.f0_2;
import xr.m_2;

import xu.c0_2;
import xu.s0_2;

public final class ScreenDependencyFactory implements wr.p_2 {
    /**
     * 0 selects the InterestRepository branch; every other value, not only 1, selects the route
     * controller branch.
     */
    public final int variant;

    public ScreenDependencyFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object o(Object o, Object o1) {
        BindingScope scope = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        switch (variant) {
            case 0:
                {
                    m_2.e(scope, "$this$bindViewModel");
                    // Each lookup uses the class key from f0_2.a.b and the e0_2.a qualifier,
                    // unless a string tag is given, as for the two FavoritesFilter bindings below.
                    ActivityRepository activityRepository = (ActivityRepository) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(ActivityRepository.class), e0_2.a, new ArgsHolder(new Object[0])));
                    ScheduleRepository scheduleRepository = (ScheduleRepository) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(ScheduleRepository.class), e0_2.a, new ArgsHolder(new Object[0])));
                    Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(Localization.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // Both FavoritesFilter lookups share one type and differ only in tag:
                    // "MySchedule" and "MyActivities" pick separate bindings. Swapping the tags,
                    // or the two constructor arguments, would mix them up with no error from the
                    // types.
                    FavoritesFilter mySchedule = (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0])));
                    FavoritesFilter myActivities = (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0])));
                    WidgetResolver widgetResolver = (WidgetResolver) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(WidgetResolver.class), e0_2.a, new ArgsHolder(new Object[0])));
                    WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(WidgetCollectionLookup.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // The constructor takes widgetCollectionLookup before widgetResolver, the
                    // reverse of the order in which they are resolved, so keep this argument order
                    // when editing.
                    return new InterestRepository(activityRepository, scheduleRepository, localization, mySchedule, myActivities,
                            widgetCollectionLookup, widgetResolver);
                }
            default:
                {
                    m_2.e(scope, "$this$bindProvider");
                    FeatureResolver featureResolver = (FeatureResolver) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(FeatureResolver.class), e0_2.a, new ArgsHolder(new Object[0])));
                    RouteProvider routeProvider = (RouteProvider) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(RouteProvider.class), e0_2.a, new ArgsHolder(new Object[0])));
                    CommandHandler commandHandler = (CommandHandler) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(CommandHandler.class), e0_2.a, new ArgsHolder(new Object[0])));
                    Context context = (Context) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(Context.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // Resolved by class like the other dependencies and passed on as the
                    // controller's fifth argument.
                    l1_2 flow = (l1_2) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(l1_2.class), e0_2.a, new ArgsHolder(new Object[0])));
                    Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(Localization.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // UrlParamResolver is the only dependency in this branch not resolved at once;
                    // it is handed over as a LazyBinding that holds the scope and key.
                    LazyBinding urlParamResolver = new LazyBinding<>(f0_2.a.b(UrlParamResolver.class), scope, e0_2.a);
                    ev.c_2 defaultDispatcher = s0_2.a;
                    cv.d_2 dispatcher = c0_2.a(cv.p_2.a);
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(AnalyticsTracker.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // Arguments must follow the constructor's order. The UrlParamResolver binding
                    // and the value from c0_2.a sit between localization and the analytics
                    // tracker.
                    return new ConcreteRouteController(featureResolver, routeProvider, commandHandler, context, flow, localization,
                            urlParamResolver, dispatcher, analyticsTracker);
                }
        }
    }
}
