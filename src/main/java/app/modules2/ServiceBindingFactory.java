/*
 * Holds two injector bindings in one Function2, chosen by the id given at construction. invoke
 * casts its arguments to the injector scope and an ArgsHolder and checks that both are non-null.
 * It then resolves each dependency from the scope and builds either a BadgesRepository or a
 * ConcreteLocationService. Most dependencies are resolved under the unit qualifier, while the
 * "badges" String and the "singleThreadScope" CoroutineScope use named qualifiers. The
 * UrlParamResolver for the location service is not resolved during invoke but reached through a
 * LazyInstance.
 */
package app.modules2;

import android.content.Context;

import com.allevan.thuzi.badges.data.BadgesRepository;
import app.badges.BadgesService;
import app.badges.LocalBadgeStore;
import app.batch.LocationManager;
import app.content.serializers.ContentStatus;
import app.content3.UrlParamResolver;
import resolution.Resolution;
import app.di.injection.Injector;
import kq.LazyInstance;
import parameters.ArgsHolder;
import flags.FeatureFlags;
import localization.Localization;
import app.location.ConcreteLocationService;
import app.location2.LocationConfigHolder;

import kotlin.Unit;

import java.util.Arrays;

import permissions2.PermissionManager;

import kotlin.jvm.functions.Function2;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ServiceBindingFactory implements Function2<Object, Object, Object> {
    /**
     * Selects the binding in invoke: 0 builds the badges repository and every other value builds
     * the location service. It is final, so one instance always gives the same kind of object.
     */
    public final int $r8$classId;

    /**
     * Any int is accepted with no range check, so 1, 7 or -1 all select the location service.
     */
    public ServiceBindingFactory(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        // The casts run before the switch, so arguments of the wrong type throw a
        // ClassCastException whichever id is set.
        Injector bindingScope = (Injector) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        // Id 0 provides the badges repository, any other id the location service singleton.
        switch (classId) {
            case 0:
                {
                    // The null-check messages name bindProvider here and bindSingleton in the
                    // other case; they only change the exception text.
                    Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Object[] noArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    
                    KClass<?> serviceClass = Reflection.getOrCreateKotlinClass(BadgesService.class);
                    Object[] serviceArgs = Arrays.copyOf(noArgs, 0);
                    // Each lookup gets an ArgsHolder over a fresh empty array, so no runtime
                    // arguments reach the resolved binding.
                    BadgesService badgesService = (BadgesService) Resolution.unwrap(bindingScope.resolve(serviceClass, unit, new ArgsHolder(serviceArgs)));
                    Object[] noArgs2 = new Object[0];
                    KClass<?> storeClass = Reflection.getOrCreateKotlinClass(LocalBadgeStore.class);
                    Object[] storeArgs = Arrays.copyOf(noArgs2, 0);
                    LocalBadgeStore localBadgeStore = (LocalBadgeStore) Resolution.unwrap(bindingScope.resolve(storeClass, unit, new ArgsHolder(storeArgs)));
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    Object[] noArgs3 = new Object[0];
                    KClass<?> stringClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object[] stringArgs = Arrays.copyOf(noArgs3, 0);
                    // This is the same "badges" qualifier that BadgesServiceProvider uses for its
                    // String.
                    String badges = (String) Resolution.unwrap(bindingScope.resolve(stringClass, "badges", new ArgsHolder(stringArgs)));
                    // The repository takes the service, the local store, the IO dispatcher and the
                    // "badges" string, in that order.
                    return new BadgesRepository(badgesService, localBadgeStore, ioDispatcher, badges);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
                    // As in the other case, the ArgsHolder is only null-checked and not read.
                    Intrinsics.checkNotNullParameter(it, "it");
                    Object[] noArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    
                    // Every dependency except UrlParamResolver is resolved right here, in the same
                    // order as the constructor parameters.
                    KClass<?> contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                    Object[] contextArgs = Arrays.copyOf(noArgs, 0);
                    Context context = (Context) Resolution.unwrap(bindingScope.resolve(contextClass, unit, new ArgsHolder(contextArgs)));
                    Object[] noArgs2 = new Object[0];
                    KClass<?> permissionClass = Reflection.getOrCreateKotlinClass(PermissionManager.class);
                    Object[] permissionArgs = Arrays.copyOf(noArgs2, 0);
                    PermissionManager permissionManager = (PermissionManager) Resolution.unwrap(bindingScope.resolve(permissionClass, unit, new ArgsHolder(permissionArgs)));
                    Object[] noArgs3 = new Object[0];
                    KClass<?> locationManagerClass = Reflection.getOrCreateKotlinClass(LocationManager.class);
                    Object[] locationManagerArgs = Arrays.copyOf(noArgs3, 0);
                    LocationManager locationManager = (LocationManager) Resolution.unwrap(bindingScope.resolve(locationManagerClass, unit, new ArgsHolder(locationManagerArgs)));
                    Object[] noArgs4 = new Object[0];
                    KClass<?> configClass = Reflection.getOrCreateKotlinClass(LocationConfigHolder.class);
                    Object[] configArgs = Arrays.copyOf(noArgs4, 0);
                    LocationConfigHolder locationConfigHolder = (LocationConfigHolder) Resolution.unwrap(bindingScope.resolve(configClass, unit, new ArgsHolder(configArgs)));
                    Object[] noArgs5 = new Object[0];
                    KClass<?> contentStatusClass = Reflection.getOrCreateKotlinClass(ContentStatus.class);
                    Object[] contentStatusArgs = Arrays.copyOf(noArgs5, 0);
                    ContentStatus contentStatus = (ContentStatus) Resolution.unwrap(bindingScope.resolve(contentStatusClass, unit, new ArgsHolder(contentStatusArgs)));
                    Object[] noArgs6 = new Object[0];
                    KClass<?> featureFlagsClass = Reflection.getOrCreateKotlinClass(FeatureFlags.class);
                    Object[] featureFlagsArgs = Arrays.copyOf(noArgs6, 0);
                    FeatureFlags featureFlags = (FeatureFlags) Resolution.unwrap(bindingScope.resolve(featureFlagsClass, unit, new ArgsHolder(featureFlagsArgs)));
                    Object[] noArgs7 = new Object[0];
                    KClass<?> localizationClass = Reflection.getOrCreateKotlinClass(Localization.class);
                    Object[] localizationArgs = Arrays.copyOf(noArgs7, 0);
                    Localization localization = (Localization) Resolution.unwrap(bindingScope.resolve(localizationClass, unit, new ArgsHolder(localizationArgs)));
                    KClass<?> resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
                    // Only the class, the scope and unit are captured here; the UrlParamResolver
                    // itself comes from urlParamResolver.get() each time the Provider below is
                    // asked.
                    LazyInstance urlParamResolver = new LazyInstance<>(resolverClass, bindingScope, unit);
                    Object[] noArgs8 = new Object[0];
                    KClass<?> scopeClass = Reflection.getOrCreateKotlinClass(CoroutineScope.class);
                    Object[] scopeArgs = Arrays.copyOf(noArgs8, 0);
                    // The CoroutineScope value is looked up under the "singleThreadScope" qualifier, not
                    // under unit.
                    CoroutineScope singleThreadScope = (CoroutineScope) Resolution.unwrap(bindingScope.resolve(scopeClass, "singleThreadScope", new ArgsHolder(scopeArgs)));
                    // The lambda casts each get() result to UrlParamResolver, so the service
                    // receives a javax.inject.Provider rather than a resolved instance.
                    return new ConcreteLocationService(context, permissionManager, locationManager, locationConfigHolder, contentStatus, featureFlags, localization, (Provider<UrlParamResolver>) () -> (UrlParamResolver) urlParamResolver.get(), singleThreadScope);
                }
        }
    }
}
