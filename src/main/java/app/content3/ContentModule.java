package app.content3;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiService;
import app.content.serializers.ContentRepository;
import app.core.ConsoleLogger;
import app.features.FeatureFlags;
import app.injection.BindingScope;
import app.injection.InjectedLazy;
import app.injection.params.ArgsHolder;
import app.notification.repository.RegistrationStore;
import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.localstorage.LocalStorageAssembly;
import com.allevan.core.localstorage.SharedPreferencesInitializer;
import analytics2.t1_2;
import ir.e0_2;
import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import xr.f0_2;
import xr.g0_2;
import xu.s0_2;

public final class ContentModule implements Function2 {
   @Override
   public final Object invoke(Object scope, Object args) {
      BindingScope bindingScope = (BindingScope)scope;
      ArgsHolder argsHolder = (ArgsHolder)args;
      Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
      Intrinsics.checkNotNullParameter(argsHolder, "it");
      e0_2 noTag = e0_2.a;
      g0_2 reflection = f0_2.a;
      // Context is read from .value rather than ConsoleLogger.getOrThrow, so it may be null here.
      Context context = (Context)bindingScope.resolve(reflection.b(Context.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))).value;
      if (context != null) {
         LocalStorageAssembly.Companion.getClass();
         ev.c_2 dispatcher = s0_2.a;
         // The preferences come back as a plain value, and the following check fails at once if it
         // is null.
         Object preferencesResult = t1_2.e(ev.b_2.u, new SharedPreferencesInitializer(context, null));
         Intrinsics.checkNotNullExpressionValue(preferencesResult, "runBlocking(...)");
         SharedPreferences preferences = (SharedPreferences)preferencesResult;
         SharedPreferencesStorage storage = new SharedPreferencesStorage(preferences);
         RunConfiguration.Content configuration = ((RunConfiguration)ConsoleLogger.getOrThrow(bindingScope.resolve(reflection.b(RunConfiguration.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).content;
         // ContentRepository and RegistrationStore are not resolved here; they are wrapped with
         // the scope and resolved later through InjectedLazy.get.
         InjectedLazy contentRepository = new InjectedLazy<>(reflection.b(ContentRepository.class), bindingScope, noTag);
         InjectedLazy registrationStore = new InjectedLazy<>(reflection.b(RegistrationStore.class), bindingScope, noTag);
         FeatureFlags featureFlags = (FeatureFlags)ConsoleLogger.getOrThrow(bindingScope.resolve(reflection.b(FeatureFlags.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
         // Unlike the other dependencies, ApiService is resolved under the "localStorage" tag, so
         // a binding with that tag must exist.
         ApiService apiService = (ApiService)ConsoleLogger.getOrThrow(bindingScope.resolve(reflection.b(ApiService.class), "localStorage", new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
         // The singleton is an AppContentContainer only when a context is present; otherwise
         // callers get a MapStorage.
         return new AppContentContainer(storage, context, configuration, contentRepository, registrationStore, featureFlags, apiService);
      }

      // Without a context, fall back to in-memory storage
      return new MapStorage();
   }
}
