package app.modules2;

import android.content.Context;

import app.badges.BadgesRepository;
import app.badges.BadgesService;
import app.badges.LocalBadgeStore;
import app.batch.LocationManager;
import app.content.serializers.ContentStatus;
import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.BindingScope;
import app.di.ScopedBinding;
import app.di.args.ArgsHolder;
import app.features.FeatureFlags;
import localization.Localization;
import app.location.ConcreteLocationService;
import app.location2.LocationConfigHolder;

import ir.e0_2;

import java.util.Arrays;

import permissions2.PermissionManager;

import wr.p_2;

import xr.f0_2;
import xr.g0_2;
import xr.m_2;

import xu.b0_2;
import xu.s0_2;

/**
 * One class backs two bindings, and the id given at construction selects which. Every call builds
 * a new object from dependencies resolved in the scope passed in.
 */
public final class ServiceBindingFactory implements p_2 {
    public final int $r8$classId;

    public ServiceBindingFactory(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        // Both arguments are cast without checks, so the caller must pass a BindingScope and an
        // ArgsHolder.
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        // Id 0 provides the badges repository, any other id the location service singleton.
        switch (classId) {
            case 0:
                {
                    m_2.e(bindingScope, "$this$bindProvider");
                    m_2.e(it, "it");
                    // Every lookup gets its own zero-length argument array. Arrays.copyOf with
                    // length 0 always yields an empty array.
                    Object[] noArgs = new Object[0];
                    e0_2 unit = e0_2.a;
                    g0_2 reflectionFactory = f0_2.a;
                    es.c_2 serviceClass = reflectionFactory.b(BadgesService.class);
                    Object[] serviceArgs = Arrays.copyOf(noArgs, 0);
                    // Lookups with unit as the qualifier get the unqualified binding for each
                    // type. Each result is cast straight to the requested class.
                    BadgesService badgesService = (BadgesService) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(serviceClass, unit, new ArgsHolder(serviceArgs)));
                    Object[] noArgs2 = new Object[0];
                    es.c_2 storeClass = reflectionFactory.b(LocalBadgeStore.class);
                    Object[] storeArgs = Arrays.copyOf(noArgs2, 0);
                    LocalBadgeStore localBadgeStore = (LocalBadgeStore) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(storeClass, unit, new ArgsHolder(storeArgs)));
                    ev.c_2 defaultDispatcher = s0_2.a;
                    // Only ioDispatcher is passed on. The constructor expects service, store,
                    // dispatcher and name in that order.
                    ev.b_2 ioDispatcher = ev.b_2.u;
                    Object[] noArgs3 = new Object[0];
                    es.c_2 stringClass = reflectionFactory.b(String.class);
                    Object[] stringArgs = Arrays.copyOf(noArgs3, 0);
                    // This String is looked up under the "badges" qualifier rather than unit, so
                    // it gets that named value and not just any String binding.
                    String badges = (String) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(stringClass, "badges", new ArgsHolder(stringArgs)));
                    return new BadgesRepository(badgesService, localBadgeStore, ioDispatcher, badges);
                }
            default:
                {
                    m_2.e(bindingScope, "$this$bindSingleton");
                    m_2.e(it, "it");
                    Object[] noArgs = new Object[0];
                    e0_2 unit = e0_2.a;
                    g0_2 reflectionFactory = f0_2.a;
                    es.c_2 contextClass = reflectionFactory.b(Context.class);
                    Object[] contextArgs = Arrays.copyOf(noArgs, 0);
                    // Dependencies are resolved in the order the ConcreteLocationService
                    // constructor takes them. Moving a lookup does not change which argument it
                    // fills.
                    Context context = (Context) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(contextClass, unit, new ArgsHolder(contextArgs)));
                    Object[] noArgs2 = new Object[0];
                    es.c_2 permissionClass = reflectionFactory.b(PermissionManager.class);
                    Object[] permissionArgs = Arrays.copyOf(noArgs2, 0);
                    PermissionManager permissionManager = (PermissionManager) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(permissionClass, unit, new ArgsHolder(permissionArgs)));
                    Object[] noArgs3 = new Object[0];
                    es.c_2 locationManagerClass = reflectionFactory.b(LocationManager.class);
                    Object[] locationManagerArgs = Arrays.copyOf(noArgs3, 0);
                    LocationManager locationManager = (LocationManager) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(locationManagerClass, unit, new ArgsHolder(locationManagerArgs)));
                    Object[] noArgs4 = new Object[0];
                    es.c_2 configClass = reflectionFactory.b(LocationConfigHolder.class);
                    Object[] configArgs = Arrays.copyOf(noArgs4, 0);
                    LocationConfigHolder locationConfigHolder = (LocationConfigHolder) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(configClass, unit, new ArgsHolder(configArgs)));
                    Object[] noArgs5 = new Object[0];
                    es.c_2 contentStatusClass = reflectionFactory.b(ContentStatus.class);
                    Object[] contentStatusArgs = Arrays.copyOf(noArgs5, 0);
                    ContentStatus contentStatus = (ContentStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(contentStatusClass, unit, new ArgsHolder(contentStatusArgs)));
                    Object[] noArgs6 = new Object[0];
                    es.c_2 featureFlagsClass = reflectionFactory.b(FeatureFlags.class);
                    Object[] featureFlagsArgs = Arrays.copyOf(noArgs6, 0);
                    FeatureFlags featureFlags = (FeatureFlags) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(featureFlagsClass, unit, new ArgsHolder(featureFlagsArgs)));
                    Object[] noArgs7 = new Object[0];
                    es.c_2 localizationClass = reflectionFactory.b(Localization.class);
                    Object[] localizationArgs = Arrays.copyOf(noArgs7, 0);
                    Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(localizationClass, unit, new ArgsHolder(localizationArgs)));
                    es.c_2 resolverClass = reflectionFactory.b(UrlParamResolver.class);
                    // UrlParamResolver is not resolved here. A ScopedBinding holding its class,
                    // the scope and unit is passed to the service instead of an instance.
                    ScopedBinding urlParamResolver = new ScopedBinding<>(resolverClass, bindingScope, unit);
                    Object[] noArgs8 = new Object[0];
                    es.c_2 scopeClass = reflectionFactory.b(b0_2.class);
                    Object[] scopeArgs = Arrays.copyOf(noArgs8, 0);
                    // The b0_2 value is looked up under the "singleThreadScope" qualifier, not
                    // under unit.
                    b0_2 singleThreadScope = (b0_2) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(scopeClass, "singleThreadScope", new ArgsHolder(scopeArgs)));
                    return new ConcreteLocationService(context, permissionManager, locationManager, locationConfigHolder, contentStatus, featureFlags, localization, urlParamResolver, singleThreadScope);
                }
        }
    }
}
