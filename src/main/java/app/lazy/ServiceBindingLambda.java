package app.lazy;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.allevan.app.location.GeofenceBroadcastReceiver;

import java.util.Arrays;

import apis.ApiConfig;
import apis.ApiDescriptor;
import availability.Availability;
import common.Results;
import app.content.serializers.ContentRepository;
import core.Unit;
import coroutines.Dispatchers;
import coroutines.Scopes;
import dependencies.AppDependencies;
import app.bindings.DirectContainer;
import dispatch.DefaultDispatcher;
import dispatch.IoDispatcher;
import flags.FeatureFlags;
import functions.Function2;
import geofence.GeofenceManager;
import inject.DirectInjector;
import inject.Injector;
import internal.Intrinsics;
import internal.Reflection;
import internal.ReflectionFactory;
import lists.ListFactory;
import location.GeofencingApi;
import location.LocationApi;
import params.Arguments;
import app.metrics.FirebaseProvider;
import reflect.ClassRef;
import saveable.SaverScope;
import scope.ContextScope;
import settings.SettingsStore;

public final class ServiceBindingLambda implements Function2 {

    public final int kind;

    public ServiceBindingLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        // Kind 0 saves scroll state, kind 1 builds the metrics provider, and any other kind builds
        // the geofence manager.
        switch (this.kind) {
            case 0 -> {
                final SaverScope scope = (SaverScope) firstArg;
                // Saved as [index, offset], for example [5, 120]. ListToStateLambda reads
                // positions 0 and 1 back, so the order must match.
                final Integer[] values = new Integer[2];
                final ScreenState state = (ScreenState) secondArg;
                values[0] = state.scrollPosition.index.getIntValue();
                values[1] = state.scrollPosition.offset.getIntValue();
                return ListFactory.of(values);
            }
            case 1 -> {
                final DirectContainer binder = (DirectContainer) firstArg;
                final Arguments config = (Arguments) secondArg;
                Intrinsics.checkNotNullParameter(binder, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(config, "it");
                final ReflectionFactory reflection = Reflection.FACTORY;
                // Each dependency is resolved by type with an empty argument array. The
                // constructor takes them in this order, plus the scope.
                final var rc = (ContentRepository) Results.unwrap(binder.instance(reflection.classOf(ContentRepository.class), Unit.INSTANCE, new Arguments(Arrays.copyOf(new Object[0], 0))));
                final var pc = (SettingsStore) Results.unwrap(binder.instance(reflection.classOf(SettingsStore.class), Unit.INSTANCE, new Arguments(Arrays.copyOf(new Object[0], 0))));
                final var cc = (Context) Results.unwrap(binder.instance(reflection.classOf(Context.class), Unit.INSTANCE, new Arguments(Arrays.copyOf(new Object[0], 0))));
                final DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                // The provider gets its own new scope on the IO dispatcher, created on each call
                // to this kind.
                final ContextScope csp = Scopes.create(IoDispatcher.INSTANCE);
                final var gfc = (FeatureFlags) Results.unwrap(binder.instance(reflection.classOf(FeatureFlags.class), Unit.INSTANCE, new Arguments(Arrays.copyOf(new Object[0], 0))));
                return new FirebaseProvider(rc, pc, cc, csp, gfc);
            }
            default -> {
                final DirectContainer binder = (DirectContainer) firstArg;
                final Arguments config = (Arguments) secondArg;
                Intrinsics.checkNotNullParameter(binder, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(config, "it");
                // The context comes from the global injector, not from the binder passed in.
                final Injector injector = AppDependencies.injector();
                final ClassRef contextType = Reflection.FACTORY.classOf(Context.class);
                final Arguments noArgs = new Arguments(Arrays.copyOf(new Object[0], 0));
                final var c = (Context) Results.unwrap(((DirectInjector) injector).instance(contextType, Unit.INSTANCE, noArgs));
                final int version = Availability.VERSION;
                final ApiDescriptor translationProvider = LocationApi.API;
                final ApiConfig.Settings settings = ApiConfig.Settings.DEFAULT;
                final ApiDescriptor.Options.NoOptions noOptions = ApiDescriptor.Options.NONE;
                final GeofencingApi geofencing = new GeofencingApi(c, translationProvider, noOptions, settings);
                final GeofenceBroadcastReceiver.Companion companion = GeofenceBroadcastReceiver.Companion;
                companion.getClass();
                final Intent intent = new Intent(c, GeofenceBroadcastReceiver.class);
                intent.setAction("com.allevan.app.ACTION_GEOFENCE_EVENT");
                // FLAG_MUTABLE lets location services add event extras to the intent.
                // FLAG_UPDATE_CURRENT reuses the intent with request code 0 and this action,
                // replacing its extras.
                final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                final var g = PendingIntent.getBroadcast(c, 0, intent, flags);
                Intrinsics.checkNotNullExpressionValue(g, "getBroadcast(...)");
                // The geofencing and location clients share the same context, API, options and
                // settings.
                final var p = new LocationApi(c, translationProvider, noOptions, settings);
                return new GeofenceManager(geofencing, g, p);
            }
        }
    }
}
