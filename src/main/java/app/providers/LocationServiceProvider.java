/*
 * A Function0 whose kind picks a location-related value: 0 passes Accuracy's qualified name, its
 * constants, the names "coarse" and "fine" and two null annotation entries to d0_2.c, 1 creates
 * LocationBindings from the app container, 2 returns the EventName "fan_scan/checkin_success", and
 * any other kind resolves a CoroutineScope from the app container.
 */
package app.providers;

import recipe.LocationBindings;

import com.allevan.app.location.GeofenceBroadcastReceiver;
import com.allevan.core.location.recipe.Accuracy;

import app.core.Resolutions;

import es.KClass;

import fq.AppDependencies;

import gq.Container;
import gq.Module;

import h1.d0_2;

import iq.ArgsHolder;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import app.item.keys.EventName;

import wr.Function0;

import xr.Reflection;
import xr.ReflectionFactory;

import xu.CoroutineScope;

public final class LocationServiceProvider implements Function0 {
    public final int kind;

    public LocationServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return d0_2.c("com.allevan.core.location.recipe.Accuracy", Accuracy.values(), new String[]{"coarse", "fine"}, new Annotation[][]{null, null});
            case 1:
                return LocationBindings.create(AppDependencies.container());
            case 2:
                return new EventName("fan_scan/checkin_success");
            default:
                GeofenceBroadcastReceiver.Companion companion = GeofenceBroadcastReceiver.Companion;
                Module module = AppDependencies.container();
                Object[] noArgs = new Object[0];
                ReflectionFactory reflectionFactory = Reflection.factory;
                // The scope is looked up by class plus the exact tag "singleThreadScope", so it
                // must be registered under that same tag string.
                KClass scopeClass = reflectionFactory.getOrCreateKotlinClass(CoroutineScope.class);
                ArgsHolder argsHolder = new ArgsHolder(Arrays.copyOf(noArgs, 0));
                // The lookup goes to the container returned by AppDependencies, not to any
                // injector passed in, and the resolution's value is cast to CoroutineScope.
                return (CoroutineScope) Resolutions.requireValue(((Container) module).resolve(scopeClass, "singleThreadScope", argsHolder));
        }
    }
}
