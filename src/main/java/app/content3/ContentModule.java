/*
 * Builds the app's content container for a dependency scope. It resolves the Android context and,
 * when present, opens shared preferences, reads the run configuration's content, resolves feature
 * flags and a tagged Json instance, wraps two services in lazy handles and passes all of them to
 * AppContentContainer. Without a context it returns a MapStorage instead, so callers get a
 * different type depending on the branch.
 */
package app.content3;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.serialization.json.Json;
import app.content.serializers.ContentRepository;
import resolution.Resolution;
import flags.FeatureFlags;
import app.di.injection.Injector;
import kq.LazyInstance;
import parameters.ArgsHolder;
import app.notification.repository.RegistrationStore;
import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.localstorage.LocalStorageAssembly;
import com.allevan.core.localstorage.SharedPreferencesInitializer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ContentModule implements Function2<Object, Object, Object> {
   @Override
   public final Object invoke(Object scope, Object args) {
      Injector bindingScope = (Injector)scope;
      ArgsHolder argsHolder = (ArgsHolder)args;
      Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
      Intrinsics.checkNotNullParameter(argsHolder, "it");
      Unit noTag = Unit.INSTANCE;
      // Unlike the later lookups, the context is taken from getSecond() of the resolve result
      // rather than through Resolution.unwrap, so a null second value selects the MapStorage
      // fallback.
      Context context = (Context)bindingScope.resolve(Reflection.getOrCreateKotlinClass(Context.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))).getSecond();
      if (context != null) {
         LocalStorageAssembly.Companion.getClass();
         kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         // Opening preferences blocks the calling thread until the initializer finishes on the IO
         // dispatcher; the result is null-checked before the cast.
         Object preferencesResult = runBlocking(new SharedPreferencesInitializer(context, null));
         Intrinsics.checkNotNullExpressionValue(preferencesResult, "runBlocking(...)");
         SharedPreferences preferences = (SharedPreferences)preferencesResult;
         SharedPreferencesStorage storage = new SharedPreferencesStorage(preferences);
         RunConfiguration.Content configuration = ((RunConfiguration)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).getContent();
         // ContentRepository and RegistrationStore are wrapped in LazyInstance rather than
         // resolved here, so this call does not look them up.
         LazyInstance contentRepository = new LazyInstance<>(Reflection.getOrCreateKotlinClass(ContentRepository.class), bindingScope, noTag);
         LazyInstance registrationStore = new LazyInstance<>(Reflection.getOrCreateKotlinClass(RegistrationStore.class), bindingScope, noTag);
         FeatureFlags featureFlags = (FeatureFlags)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FeatureFlags.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
         // The Json instance is requested under the tag "localStorage" rather than noTag, so it
         // has to be bound under that tag.
         Json apiService = (Json)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
         return new AppContentContainer(storage, context, configuration, contentRepository, registrationStore, featureFlags, apiService);
      }

      // Without a context, fall back to in-memory storage
      return new MapStorage();
   }

   /**
    * Runs the initializer on the IO dispatcher and turns InterruptedException into
    * IllegalStateException so invoke need not declare it.
    */
   private static Object runBlocking(SharedPreferencesInitializer initializer) {
      try {
         return BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) initializer);
      } catch (InterruptedException e) {
         throw new IllegalStateException(e);
      }
   }
}
