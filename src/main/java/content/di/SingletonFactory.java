/*
 * Builds the ContentDependencies object for a singleton binding from the given injector scope. It
 * resolves each collaborator from that scope by its class, with the Unit tag and an empty
 * ArgsHolder. Each result goes through Resolution.unwrap and a cast, and the values go to the
 * ContentDependencies constructor. UrlParamResolver is the one exception: it is passed as a
 * LazyInstance instead. Each call of invoke also creates a new coroutine scope on the default
 * dispatcher for the result.
 */
package content.di;

import app.content.serializers.ContentRepository;
import app.content.serializers.ContentStatus;
import resolution.Resolution;
import com.allevan.lorroren.accountprovider.AccountProviderLookup;
import analytics.AnalyticsTracker;
import registration.ThuziRegistrationManager;
import content.ContentDependencies;
import recipe.RegistrationConfigurationHolder;
import app.remotestate.RemoteStateWriter;
import app.content3.UrlParamResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.di.injection.Injector;
import kq.LazyInstance;
import parameters.ArgsHolder;

import java.util.Arrays;

public final class SingletonFactory implements Function2<Injector, ArgsHolder, ContentDependencies> {
    @Override
    public final ContentDependencies invoke(Injector $this$bindSingleton, ArgsHolder it) {
        Injector bindingScope = $this$bindSingleton;
        ArgsHolder argsHolder = it;
        // A null scope or argument holder fails here with a NullPointerException naming the
        // parameter, before any lookup or LazyInstance is made.
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // UrlParamResolver is not resolved here. It is handed on as a LazyInstance holding its
        // class, this binding scope and the Unit tag.
        LazyInstance<UrlParamResolver> scopedProvider = new LazyInstance<>(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), bindingScope, Unit.INSTANCE);
        // Every lookup follows the same pattern: resolve by class with the Unit tag and a fresh
        // empty ArgsHolder, take the value out with Resolution.unwrap, then cast it to the
        // expected type.
        ThuziRegistrationManager registrationManager = (ThuziRegistrationManager) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ThuziRegistrationManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RemoteStateWriter remoteStateWriter = (RemoteStateWriter) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RemoteStateWriter.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        AccountProviderLookup providerRegistry = (AccountProviderLookup) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(AccountProviderLookup.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        RegistrationConfigurationHolder registrationConfig = (RegistrationConfigurationHolder) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RegistrationConfigurationHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        ContentStatus contentStatus = (ContentStatus) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentStatus.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // Java evaluates these arguments left to right, so the coroutine scope is created before
        // the ContentRepository and AnalyticsTracker lookups run. The constructor is positional,
        // so keep this argument order matched to its parameters.
        return new ContentDependencies(scopedProvider, registrationManager, remoteStateWriter, providerRegistry, registrationConfig, contentStatus, CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), (ContentRepository) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (AnalyticsTracker) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
