/*
 * Returns one of five results per call by the constructor's kind: a new StartSerializer, an e_2
 * around the string serializer, the Localization from the app container, a new j0_2, or an
 * IllegalStateException for any other kind.
 */
package app.services;

import com.allevan.core.conditions.CarrierCondition;
import com.allevan.core.services.manager.ServicesConfiguration;
import com.allevan.core.services.manager.StartSerializer;

import app.conditions2.AppDependencies;

import app.core.ConsoleLogger;

import app.di.args.ArgsHolder;

import app.di.container.Container;
import app.di.container.Module;

import localization.Localization;

import ir.Unit;

import java.util.Arrays;

import descriptors.StringSerializer;
import descriptors.e_2;

import app.lambdas.j0_2;

import wr.Function0;

import xr.Reflection;

public final class ServiceProviderFactory implements Function0 {
    public final int kind;

    public ServiceProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ServicesConfiguration.Start.Companion companion = ServicesConfiguration.Start.Companion;
                return new StartSerializer();
            case 1:
                CarrierCondition.CarrierData.Companion companion2 = CarrierCondition.CarrierData.Companion;
                return new e_2(StringSerializer.INSTANCE);
            case 2:
                Module container = AppDependencies.get();
                // Resolves Localization from the global container with the Unit tag and an empty
                // argument list, then unwraps and casts it.
                return (Localization) ConsoleLogger.resolveTypeOrThrow(((Container) container).resolve(Reflection.factory.b(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
            case 3:
                return new j0_2();
            default:
                // Kind 4 and above, or any negative kind, never return; they always throw.
                throw new IllegalStateException("ImageService isn't available in this Composition");
        }
    }
}
