/*
 * Builds view models and providers for a dependency-binding scope, plus a value saver, choosing
 * the branch by the index passed to the constructor. Binding branches null-check the scope and
 * argument holder, resolve each dependency from the scope by its class with Unit.INSTANCE and a
 * fresh empty ArgsHolder, and hand them to a constructor. Only the onboarding settings branch
 * reads caller-supplied arguments; the others ignore their holder. Unlike FeatureProviderFactory,
 * invoke has no catch, so resolution failures propagate as thrown.
 */
package app.bindings2;

import app.account.AccountManager;
import app.analytics.AnalyticsTracker;
import app.binding.BindingScope;
import app.binding.LazyDependency;
import app.conditions2.ConditionSetChecker;
import app.configuration.AppConfiguration;
import app.coroutines.DispatcherProvider;
import deferredcommand.Deferrer;
import app.environment.AppEnvironment;
import app.fanscan.FanscanService;
import app.feature.FeatureResolver;
import localization.Localization;
import app.navigation.RouteNavigator;
import app.onboardingsettings.SettingsOnboardingPageProvider;
import app.params.ArgsHolder;
import app.registration.ThuziRegistrationManager;
import app.registrationflow.ConfigurationMiddleware;
import app.registrationflow.LocalizationMiddleware;
import app.registrationflow.RegistrationReducer;
import app.registrationflow.RegistrationViewModel;
import app.resolution.Resolutions;
import app.rootview.RootViewFactory;
import app.settings.SettingsRepository;
import app.calrerel.CalrerelMemberRepository;
import textstyle.IKViewBuilder;
import app.widgets.WidgetRegistry;

import com.allevan.lorroren.onboarding.OnboardingContext;
import com.allevan.ticketing.providers.calrerel.CalrerelProvider;

import io.EventDispatcher;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.bind.s1_2;

import xr.f0_2;

/**
 * View model and provider bindings and a value saver, selected by index.
 * Each dependency is resolved from the binding scope by its class.
 */
public final class ViewModelFactory implements Function2 {
  @Override
  public final Object invoke(Object param1, Object param2) {
    // Index 0 builds the fanscan view model, 1 the registration view model, 2 saves a packed
    // value, 3 builds the settings onboarding provider, and any other value builds the member
    // provider.
    switch (idx) {
      case 0: {
        BindingScope scope = (BindingScope) param1;
        ArgsHolder args = (ArgsHolder) param2;
        Intrinsics.checkNotNullParameter(scope, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(args, "it");
        // Each lookup wraps a new zero-length argument array, so no arguments reach the bound
        // factories; the result of Resolutions.unwrap is cast to the requested type, throwing
        // ClassCastException on a mismatch.
        FanscanService fanscanService = (FanscanService) Resolutions.unwrap(scope.resolve(f0_2.a.b(FanscanService.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        SettingsRepository settingsRepository = (SettingsRepository) Resolutions.unwrap(scope.resolve(f0_2.a.b(SettingsRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Localization localization = (Localization) Resolutions.unwrap(scope.resolve(f0_2.a.b(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        AppEnvironment environment = (AppEnvironment) Resolutions.unwrap(scope.resolve(f0_2.a.b(AppEnvironment.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        WidgetRegistry widgetRegistry = (WidgetRegistry) Resolutions.unwrap(scope.resolve(f0_2.a.b(WidgetRegistry.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RouteNavigator routeNavigator = (RouteNavigator) Resolutions.unwrap(scope.resolve(f0_2.a.b(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ThuziRegistrationManager thuziRegistrationManager = (ThuziRegistrationManager) Resolutions.unwrap(scope.resolve(f0_2.a.b(ThuziRegistrationManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        AccountManager accountManager = (AccountManager) Resolutions.unwrap(scope.resolve(f0_2.a.b(AccountManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Deferrer deferrer = (Deferrer) Resolutions.unwrap(scope.resolve(f0_2.a.b(Deferrer.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        EventDispatcher eventDispatcher = (EventDispatcher) Resolutions.unwrap(scope.resolve(f0_2.a.b(EventDispatcher.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) Resolutions.unwrap(scope.resolve(f0_2.a.b(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The constructor takes the eleven dependencies in a different order from the one they
        // were resolved in; when adding one, follow the constructor's parameter order, not the
        // lines above.
        return new FanscanViewModel(fanscanService, settingsRepository, localization, thuziRegistrationManager, accountManager, eventDispatcher, environment, widgetRegistry, routeNavigator, deferrer, analyticsTracker);
      }
      case 1: {
        BindingScope scope = (BindingScope) param1;
        ArgsHolder args = (ArgsHolder) param2;
        Intrinsics.checkNotNullParameter(scope, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(args, "it");
        DispatcherProvider dispatchers = (DispatcherProvider) Resolutions.unwrap(scope.resolve(f0_2.a.b(DispatcherProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        IKViewBuilder viewBuilder = (IKViewBuilder) Resolutions.unwrap(scope.resolve(f0_2.a.b(IKViewBuilder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The reducer and both middlewares are created anew on each call rather than resolved from
        // the scope.
        RegistrationReducer reducer = new RegistrationReducer(0);
        Localization localization = (Localization) Resolutions.unwrap(scope.resolve(f0_2.a.b(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        LocalizationMiddleware localizationMiddleware = new LocalizationMiddleware(localization);
        AppConfiguration configuration = (AppConfiguration) Resolutions.unwrap(scope.resolve(f0_2.a.b(AppConfiguration.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The middleware list keeps the array order: localization first, then configuration.
        List middlewares = jr.n_2.K(new br.g_2[]{localizationMiddleware, new ConfigurationMiddleware(configuration)});
        // The store takes the main and background contexts from the resolved DispatcherProvider,
        // so that provider has to be resolved first.
        er.i store = dr.f_2.a(reducer, new er.a_2<>(middlewares), dispatchers.mainContext, dispatchers.backgroundContext);
        ThuziRegistrationManager thuziRegistrationManager = (ThuziRegistrationManager) Resolutions.unwrap(scope.resolve(f0_2.a.b(ThuziRegistrationManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RootViewFactory rootViewFactory = (RootViewFactory) Resolutions.unwrap(scope.resolve(f0_2.a.b(RootViewFactory.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Of the resolved dependencies, localization and configuration reach the view model only
        // through the store's middlewares.
        return new RegistrationViewModel(viewBuilder, store, thuziRegistrationManager, rootViewFactory);
      }
      case 2: {
        z0.o_2 saverScope = (z0.o_2) param1;
        // The array always has two entries, upper half first.
        Integer[] values = new Integer[2];
        s1_2 value = (s1_2) param2;
        // Splits the packed long into its upper and lower 32 bits.
        values[0] = (int) (value.a >> 32);
        // The int casts keep the raw bits, so a half above 0x7fffffff comes out negative: a =
        // 0x0000000500000003L gives [5, 3], while a = -1L gives [-1, -1].
        values[1] = (int) (value.a & 0xffffffffL);
        return hv.d_2.a(values);
      }
      case 3: {
        BindingScope scope = (BindingScope) param1;
        ArgsHolder params = (ArgsHolder) param2;
        Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(params, "params");
        RouteNavigator routeNavigator = (RouteNavigator) Resolutions.unwrap(scope.resolve(f0_2.a.b(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        FeatureResolver featureResolver = (FeatureResolver) Resolutions.unwrap(scope.resolve(f0_2.a.b(FeatureResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ConditionSetChecker conditionSetChecker = (ConditionSetChecker) Resolutions.unwrap(scope.resolve(f0_2.a.b(ConditionSetChecker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The caller must pass an OnboardingContext as the first argument; an empty holder throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
        OnboardingContext context = (OnboardingContext) params.values[0];
        // The environment is handed over as a LazyDependency built from its class key, the scope
        // and Unit.INSTANCE, instead of being resolved here like the other dependencies.
        LazyDependency lazyEnvironment = new LazyDependency<>(f0_2.a.b(AppEnvironment.class), scope, Unit.INSTANCE);
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) Resolutions.unwrap(scope.resolve(f0_2.a.b(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        return new SettingsOnboardingPageProvider(routeNavigator, featureResolver, conditionSetChecker, lazyEnvironment, context, analyticsTracker);
      }
      default: {
        BindingScope scope = (BindingScope) param1;
        ArgsHolder args = (ArgsHolder) param2;
        Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        // The repository is looked up by the CalrerelMemberRepository class key, so the provider
        // receives whatever is bound to that key.
        CalrerelMemberRepository repository = (CalrerelMemberRepository) Resolutions.unwrap(scope.resolve(f0_2.a.b(CalrerelMemberRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        AppEnvironment environment = (AppEnvironment) Resolutions.unwrap(scope.resolve(f0_2.a.b(AppEnvironment.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Both dependencies are resolved on every call, and each invoke returns a new
        // CalrerelProvider.
        return new CalrerelProvider(repository, environment);
      }
    }
  }

  /**
   * Fixed at construction; selects the invoke branch, and unknown values fall to the last one.
   */
  public final int idx;

  public ViewModelFactory(int i) {
    this.idx = i;
  }
}
