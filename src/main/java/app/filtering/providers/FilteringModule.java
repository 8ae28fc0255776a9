/*
 * Holds four dependency-injection factory bodies in one Function2, picked by kind; each body
 * receives the Injector it is bound on and an ArgsHolder. Kind 0 builds a FilteringHandlerImpl
 * from its call arguments, kind 1 builds the app content store, kind 2 builds a
 * ColorRecipeOverride, and any other kind assembles the DeferredCommandService from every bound
 * DeferredCommand. Most dependencies are fetched by resolving a KClass plus a tag through the
 * injector, so those bindings must be registered before the factory runs; a few come from the
 * application container or the process lifecycle instead.
 */
package app.filtering.providers;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.filtering.FilteringHandlerImpl;

import resolution.Resolution;

import kotlin.reflect.KClass;

import dependencies.AppDependencies;

import container.Container;

import parameters.ArgsHolder;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.di.registry.Key;

import app.content.serializers.ContentRepository;

import app.di.injection.Injector;
import kq.LazyInstance;

import app.localstorage.DataStoreLocalStorageContainer;
import app.localstorage.DataStorePropertiesKt;
import androidx.datastore.core.DataStore;

import app.di.registry.BindingRegistry;

import deferredcommand.DeferredCommand;
import deferredcommand.DeferredCommandService;
import deferredcommand.KeyMatcher;

import app.notification.repository.RegistrationStore;

import recipes.ColorRecipeOverride;

import refresh.RefreshSource;

import app.theme.ColorProvider;

import flags.FeatureFlags;

import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.remotestate.registry.RemoteStateRegistry;
import java.util.List;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import app.content3.AppContentContainer;
import app.content3.MapStorage;
import app.content3.UrlParamResolver;

public final class FilteringModule implements Function2<Object, Object, Object> {
    /**
     * Selects the factory body; any value other than 0, 1 or 2 runs the DeferredCommandService
     * factory.
     */
    public final int kind;

    public FilteringModule(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so wrong argument types fail for every kind
        // before any branch runs.
        Injector bindingScope = (Injector) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsHolder, "params");
                // values[0] must be a FilteringHandler.Mode and values[1] a Map; fewer than two
                // values throws ArrayIndexOutOfBoundsException, and wrong types throw
                // ClassCastException.
                Object[] values = argsHolder.values;
                FilteringHandler.Mode mode = (FilteringHandler.Mode) values[0];
                Map properties = (Map) values[1];
                return new FilteringHandlerImpl(mode, properties);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                // Each lookup in this method uses Unit as its tag and an empty ArgsHolder unless a
                // tag is named explicitly.
                Object[] noArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgs = Arrays.copyOf(noArgs, 0);
                // The Context is read straight from the resolution's second value instead of
                // through Resolution.unwrap, and the null check below handles the case where it is
                // missing.
                Context context = (Context) bindingScope.resolve(contextClass, unit, new ArgsHolder(contextArgs)).getSecond();
                Object result;
                // Without a Context none of the other dependencies are resolved and a MapStorage
                // is returned in place of AppContentContainer.
                if (context != null) {
                    // The DataStore is obtained through this Context and wrapped as the
                    // container's local storage.
                    DataStore dataStore = DataStorePropertiesKt.getDataStore(context);
                    DataStoreLocalStorageContainer localStorage = new DataStoreLocalStorageContainer(dataStore);
                    Object[] noArgs2 = new Object[0];
                    KClass runConfigurationClass = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
                    Object[] runConfigurationArgs = Arrays.copyOf(noArgs2, 0);
                    // Only the Content part of the run configuration is passed on to the
                    // container.
                    RunConfiguration.Content content = ((RunConfiguration) Resolution.unwrap(bindingScope.resolve(runConfigurationClass, unit, new ArgsHolder(runConfigurationArgs)))).getContent();
                    KClass contentRepositoryClass = Reflection.getOrCreateKotlinClass(ContentRepository.class);
                    // ContentRepository and RegistrationStore are not resolved here; each
                    // LazyInstance gets the class, this binding scope and the Unit tag to resolve
                    // it from.
                    LazyInstance contentRepository = new LazyInstance<>(contentRepositoryClass, bindingScope, unit);
                    KClass registrationStoreClass = Reflection.getOrCreateKotlinClass(RegistrationStore.class);
                    LazyInstance registrationStore = new LazyInstance<>(registrationStoreClass, bindingScope, unit);
                    Object[] noArgs3 = new Object[0];
                    KClass featureFlagsClass = Reflection.getOrCreateKotlinClass(FeatureFlags.class);
                    Object[] featureFlagsArgs = Arrays.copyOf(noArgs3, 0);
                    FeatureFlags featureFlags = (FeatureFlags) Resolution.unwrap(bindingScope.resolve(featureFlagsClass, unit, new ArgsHolder(featureFlagsArgs)));
                    Object[] noArgs4 = new Object[0];
                    KClass localStorageClass = Reflection.getOrCreateKotlinClass(Json.class);
                    Object[] localStorageArgs = Arrays.copyOf(noArgs4, 0);
                    // The tag "localStorage" must match the binding of Json exactly.
                    Json localStorageFormat = (Json) Resolution.unwrap(bindingScope.resolve(localStorageClass, "localStorage", new ArgsHolder(localStorageArgs)));
                    // The container gets the local storage and the Context that storage was opened
                    // with, together with the resolved configuration, flags and JSON format.
                    result = new AppContentContainer(localStorage, context, content, contentRepository, registrationStore, featureFlags, localStorageFormat);
                } else {
                    result = new MapStorage();
                }
                return result;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindRecipeOverride");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                // The Context here comes from the application-wide container returned by
                // AppDependencies.instance(), while ColorProvider is resolved through
                // bindingScope.
                Container module = AppDependencies.instance();
                Object[] noArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgs = Arrays.copyOf(noArgs, 0);
                ArgsHolder contextArgsHolder = new ArgsHolder(contextArgs);
                Context context = (Context) Resolution.unwrap(module.resolve(contextClass, unit, contextArgsHolder));
                Object[] noArgs2 = new Object[0];
                KClass colorProviderClass = Reflection.getOrCreateKotlinClass(ColorProvider.class);
                Object[] colorProviderArgs = Arrays.copyOf(noArgs2, 0);
                ColorProvider colorProvider = (ColorProvider) Resolution.unwrap(bindingScope.resolve(colorProviderClass, unit, new ArgsHolder(colorProviderArgs)));
                return new ColorRecipeOverride(context, colorProvider);
            }
            default: {
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                Object[] noArgs = new Object[0];
                KClass commandClass = Reflection.getOrCreateKotlinClass(DeferredCommand.class);
                // Every binding key whose class KeyMatcher accepts for DeferredCommand is
                // collected, so commands registered under any tag are found without being named
                // here.
                List bindingKeys = bindingScope.filterKeys(new KeyMatcher(commandClass));
                ArrayList commands = new ArrayList();
                Iterator it = bindingKeys.iterator();
                while (it.hasNext()) {
                    // Each key is resolved with its own class and tag, so one command class bound
                    // under two tags gives two list entries; the list keeps the order of
                    // filterKeys.
                    Key bindingKey = (Key) it.next();
                    KClass type = bindingKey.getKlass();
                    Object tag = bindingKey.getTag();
                    Object[] commandArgs = Arrays.copyOf(noArgs, 0);
                    commands.add((DeferredCommand) Resolution.unwrap(bindingScope.resolve(type, tag, new ArgsHolder(commandArgs))));
                }
                Object[] noArgs2 = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
                Object[] resolverArgs = Arrays.copyOf(noArgs2, 0);
                UrlParamResolver urlParamResolver = (UrlParamResolver) Resolution.unwrap(bindingScope.resolve(resolverClass, unit, new ArgsHolder(resolverArgs)));
                // The logger is taken directly from the application container, not resolved
                // through bindingScope.
                RemoteStateRegistry registry = AppDependencies.instance().getLogger();
                Object[] noArgs3 = new Object[0];
                KClass commandContextClass = Reflection.getOrCreateKotlinClass(RefreshSource.class);
                Object[] commandContextArgs = Arrays.copyOf(noArgs3, 0);
                // RefreshSource is resolved like the other dependencies and handed to the service
                // as its command context.
                RefreshSource commandContext = (RefreshSource) Resolution.unwrap(bindingScope.resolve(commandContextClass, unit, new ArgsHolder(commandContextArgs)));
                // ProcessLifecycleOwner.get returns the single owner for the whole process, so the
                // service follows the app's lifecycle, not a screen's.
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The service's coroutine scope runs on the IO dispatcher.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                new AtomicInteger();
                // Single-threaded executor backing the command dispatcher.
                ExecutorService service = Executors.unconfigurableExecutorService(Executors.newScheduledThreadPool(1));
                // unconfigurableExecutorService hides the scheduled pool so its size cannot be
                // changed through a cast, and ExecutorsKt.from turns it into a CoroutineDispatcher
                // whose tasks share the pool's one thread.
                CoroutineDispatcher dispatcher = ExecutorsKt.from(service);
                // The commands list and the resolved collaborators are all fixed at construction;
                // commands bound later are not picked up by this instance.
                return new DeferredCommandService(commands, urlParamResolver, registry, commandContext, lifecycleOwner, scope, dispatcher);
            }
        }
    }
}
