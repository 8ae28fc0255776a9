/*
 * Supplies one of three values picked by the variant given at construction. Variant 0 gives a map
 * serializer from strings to WidgetCollectionConfiguration.Instance, and variant 1 gives a list
 * serializer for WidgetCollectionData. Any other variant resolves FeatureFlags from the
 * application module on every call, with Unit and an empty ArgsHolder.
 */
package app.di2;

import args.ArgsHolder;

import com.allevan.app.KibaApplication;
import com.allevan.event.scheduleItem.ScheduleData;
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;

import app.core.ConsoleLogger;

import dependencies.AppDependencies;

import descriptors.ListSerializer;
import descriptors.MapSerializer;
import descriptors.StringSerializer;

import features.FeatureFlags;

import functions.Supplier;

import java.util.Arrays;

import lang.Unit;

import modules.Container;
import modules.Module;

import reflect.KClassRef;

import runtime.ClassReferences;

public final class SerializerFactory implements Supplier {
    public final int variant;

    public SerializerFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                {
                    WidgetCollectionConfiguration.Companion companion = WidgetCollectionConfiguration.Companion;
                    // Map keys are serialized as plain strings, and values use the generated
                    // Instance serializer.
                    return new MapSerializer<>(StringSerializer.INSTANCE, WidgetCollectionConfiguration.Instance.$serializer.INSTANCE);
                }
            case 1:
                {
                    ScheduleData.Companion companion = ScheduleData.Companion;
                    return new ListSerializer<>(WidgetCollectionData.$serializer.INSTANCE);
                }
            default:
                {
                    int startupStep = KibaApplication.startupStep;
                    // The module is fetched each time create runs and cast to Container to reach
                    // resolve; a module that is not a Container throws ClassCastException.
                    Module module = AppDependencies.module();
                    Object[] noArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClassRef flagsClass = ClassReferences.INSTANCE.getKClass(FeatureFlags.class);
                    ArgsHolder args = new ArgsHolder(Arrays.copyOf(noArgs, 0));
                    // The resolved value is passed through ConsoleLogger.resolveTypeOrThrow and
                    // then cast, so a binding of another type throws ClassCastException.
                    return (FeatureFlags) ConsoleLogger.resolveTypeOrThrow(((Container) module).resolve(flagsClass, unit, args));
                }
        }
    }
}
