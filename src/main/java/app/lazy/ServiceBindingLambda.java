/*
 * Serves three two-argument factories, chosen by a kind fixed at construction. Kind 0 saves a
 * LazyListState as a two-element list. Kind 1 resolves its dependencies from the given injector
 * and builds a metrics provider. Any other kind builds a geofence registry from location clients
 * and a broadcast pending intent. Kinds 1 and 2 null-check both arguments first and resolve each
 * dependency by class with an empty argument list.
 */
package app.lazy;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.allevan.app.location.GeofenceBroadcastReceiver;

import java.util.Arrays;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.LocationServices;
import resolution.Resolution;
import app.content.serializers.ContentRepository;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import dependencies.AppDependencies;
import app.di.injection.Injector;
import flags.FeatureFlags;
import kotlin.jvm.functions.Function2;
import app.location.geofence.GeofenceRegistry;
import container.Container;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import parameters.ArgsHolder;
import app.metrics.FirebaseProvider;
import kotlin.reflect.KClass;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.saveable.SaverScope;
import app.content3.UrlParamResolver;

public final class ServiceBindingLambda implements Function2 {

    public final int kind;

    public ServiceBindingLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object firstArg, final Object secondArg) {
        switch (this.kind) {
            case 0 -> {
                final SaverScope scope = (SaverScope) firstArg;
                final Integer[] values = new Integer[2];
                final LazyListState state = (LazyListState) secondArg;
                // The order is fixed: index 0 is the first visible item index and index 1 is its
                // scroll offset, such as [12, 48]. A restore has to read them in this order.
                values[0] = state.getFirstVisibleItemIndex();
                values[1] = state.getFirstVisibleItemScrollOffset();
                return CollectionsKt.listOf(values);
            }
            case 1 -> {
                final Injector binder = (Injector) firstArg;
                final ArgsHolder config = (ArgsHolder) secondArg;
                Intrinsics.checkNotNullParameter(binder, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(config, "it");
                // Each resolution passes Unit and an empty argument holder, and unwrap returns the
                // instance; a failed lookup surfaces from unwrap.
                final var rc = (ContentRepository) Resolution.unwrap(binder.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                final var pc = (UrlParamResolver) Resolution.unwrap(binder.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                final var cc = (Context) Resolution.unwrap(binder.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // A new coroutine scope on the IO dispatcher is created for each provider built
                // here.
                final CoroutineScope csp = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                final var gfc = (FeatureFlags) Resolution.unwrap(binder.resolve(Reflection.getOrCreateKotlinClass(FeatureFlags.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                return new FirebaseProvider(rc, pc, cc, csp, gfc);
            }
            default -> {
                final Injector binder = (Injector) firstArg;
                final ArgsHolder config = (ArgsHolder) secondArg;
                Intrinsics.checkNotNullParameter(binder, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(config, "it");
                // The Context comes from the global dependencies container, not from the binder
                // given to this call.
                final Container injector = AppDependencies.instance();
                final KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
                final ArgsHolder noArgs = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
                final var c = (Context) Resolution.unwrap(injector.resolve(contextType, Unit.INSTANCE, noArgs));
                final int version = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                // The location API with no options and the default settings, as LocationServices builds its clients.
                final GeofencingClient geofencing = LocationServices.getGeofencingClient(c);
                final GeofenceBroadcastReceiver.Companion companion = GeofenceBroadcastReceiver.Companion;
                companion.getClass();
                // An explicit intent aimed at the receiver class, with a fixed action string that
                // the receiver can match.
                final Intent intent = new Intent(c, GeofenceBroadcastReceiver.class);
                intent.setAction("com.allevan.app.ACTION_GEOFENCE_EVENT");
                // FLAG_MUTABLE lets location services add geofence event data to the intent when
                // it fires; FLAG_UPDATE_CURRENT updates an existing matching pending intent
                // instead of making a second one.
                final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                // Request code 0 with the same intent identifies the same pending intent on every
                // call.
                final var g = PendingIntent.getBroadcast(c, 0, intent, flags);
                Intrinsics.checkNotNullExpressionValue(g, "getBroadcast(...)");
                final FusedLocationProviderClient p = LocationServices.getFusedLocationProviderClient(c);
                return new GeofenceRegistry(geofencing, g, p);
            }
        }
    }
}
