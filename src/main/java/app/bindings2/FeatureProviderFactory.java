/*
 * Builds objects for a dependency-binding scope and converts a list for saving, choosing the
 * branch by the index given at construction. Each binding branch null-checks its scope and
 * argument holder, then resolves the dependencies it needs from the scope by class, with an empty
 * argument holder, and returns a new instance. The saver branch maps items one by one. Any
 * exception thrown inside invoke reaches the caller unchanged through rethrow.
 */
package app.bindings2;

import app.ads.AdManager;
import app.binding.BindingScope;
import app.environment.AppEnvironment;
import app.network.ApiClient;
import app.params.ArgsHolder;
import app.remotestate.RemoteStateWriter;
import app.resolution.Resolutions;
import app.secrets.SecretsException;
import app.secrets.SecretsHolder;
import ticketing.calrerel.ConcreteCalrerelMemberRepository;
import app.storage.KeyValueStore;

import com.allevan.lorroren.onboarding.ads.AdOnboardingPageProvider;
import com.allevan.thuzi.fanscan.FanscanFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.bind.f1_2;

import xr.f0_2;

import xu.c0_2;
import xu.s0_2;

/**
 * Feature and provider bindings and a list saver, selected by index.
 */
public final class FeatureProviderFactory implements Function2 {
  @Override
  public final Object invoke(Object param1, Object param2) {
    try {
      // Index 0 builds the feature, 1 converts a list, 2 builds the ad page provider, and every
      // other value, negative ones included, builds the member repository.
      switch (idx) {
        case 0: {
          BindingScope scope = (BindingScope) param1;
          ArgsHolder args = (ArgsHolder) param2;
          Intrinsics.checkNotNullParameter(scope, "$this$bindFeature");
          Intrinsics.checkNotNullParameter(args, "it");
          return new FanscanFeature();
        }
        case 1: {
          z0.o_2 saverScope = (z0.o_2) param1;
          List items = (List) param2;
          ArrayList saved = new ArrayList<>(items.size());
          int size = items.size();
          for (int i = 0; i < size; i++) {
            // Each item is converted with the same saverScope, so the result keeps the input's
            // length and order; an empty list yields an empty ArrayList.
            saved.add(f1_2.a((l2.b_2.c_2) items.get(i), f1_2.b_5, saverScope));
          }
          return saved;
        }
        case 2: {
          BindingScope scope = (BindingScope) param1;
          ArgsHolder args = (ArgsHolder) param2;
          Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
          Intrinsics.checkNotNullParameter(args, "it");
          AdManager adManager = (AdManager) Resolutions.unwrap(scope.resolve(f0_2.a.b(AdManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
          return new AdOnboardingPageProvider(adManager);
        }
        default: {
          BindingScope scope = (BindingScope) param1;
          ArgsHolder args = (ArgsHolder) param2;
          Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
          Intrinsics.checkNotNullParameter(args, "it");
          String key = ((SecretsHolder) Resolutions.unwrap(scope.resolve(f0_2.a.b(SecretsHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).secrets.get("calrerelApi");
          // The secret is looked up before any other dependency is resolved, so a missing key
          // fails at once with SecretsException and nothing else is resolved from the scope.
          if (key == null) {
            throw new SecretsException("calrerelApi secret missing", null);
          }
          ApiClient apiClient = (ApiClient) Resolutions.unwrap(scope.resolve(f0_2.a.b(ApiClient.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
          KeyValueStore store = (KeyValueStore) Resolutions.unwrap(scope.resolve(f0_2.a.b(KeyValueStore.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
          RemoteStateWriter remoteStateWriter = (RemoteStateWriter) Resolutions.unwrap(scope.resolve(f0_2.a.b(RemoteStateWriter.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
          ev.c_2 dispatcher = s0_2.a;
          cv.d_2 coroutineScope = c0_2.a(ev.b_2.u);
          AppEnvironment environment = (AppEnvironment) Resolutions.unwrap(scope.resolve(f0_2.a.b(AppEnvironment.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
          return new ConcreteCalrerelMemberRepository(apiClient, store, key, remoteStateWriter, coroutineScope, environment);
        }
      }
    } catch (Throwable thrown) {
      // Because rethrow throws the original object, a SecretsException or ClassCastException from
      // a branch is neither wrapped nor logged here.
      throw rethrow(thrown);
    }
  }

  public final int idx;

  public FeatureProviderFactory(int i) {
    this.idx = i;
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The declared RuntimeException return type only lets callers write throw rethrow(...); this
    // line always throws, so nothing is ever returned.
    throw (T) thrown;
  }
}
