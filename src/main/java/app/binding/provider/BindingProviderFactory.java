/*
 * A provider function that builds a MyLocationsFavorites from an Injector scope. It passes, in
 * constructor order, a resolved RemoteStateWriter, a lazy UrlParamResolver and a resolved
 * MapsRepository.
 */
package app.binding.provider;

import app.content3.UrlParamResolver;
import app.maps2.MapsRepository;
import app.remotestate.RemoteStateWriter;
import com.allevan.maps.common.MyLocationsFavorites;
import kotlin.Unit;
import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import app.di.injection.Injector;
import kotlin.jvm.internal.Intrinsics;
import parameters.ArgsHolder;
import resolution.Resolution;
import kq.LazyInstance;

public final class BindingProviderFactory implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        Injector bindingScope = (Injector) obj;
        // Both arguments are checked for null before anything is resolved, so a null fails here
        // with the parameter name in the message.
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ArgsHolder) obj2, "it");
        Object[] objArr = new Object[0];
        Unit unit = Unit.INSTANCE;
        // RemoteStateWriter and MapsRepository are resolved now with empty parameters.
        // UrlParamResolver is passed as a LazyInstance wrapper over the scope instead.
        return new MyLocationsFavorites((RemoteStateWriter) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RemoteStateWriter.class), unit, new ArgsHolder(Arrays.copyOf(objArr, 0)))), new LazyInstance<>(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), bindingScope, unit), (MapsRepository) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(MapsRepository.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
