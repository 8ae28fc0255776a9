/*
 * Per call, kind 0 builds a serializer for a map from String keys to service settings, and any
 * other kind returns a new DefaultTextStyleFactory.
 */
package app.services;

import com.allevan.core.services.manager.ServicesConfiguration;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import textstyle.DefaultTextStyleFactory;

import kotlin.jvm.functions.Function0;

public final class ServicesConfigFactory implements Function0 {
    public final int kind;

    public ServicesConfigFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ServicesConfiguration.Companion companion = ServicesConfiguration.Companion;
                // StringCompanionObject selects the built-in String serializer used for the map
                // keys.
                return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), ServicesConfiguration.Settings.Companion.serializer());
            default:
                return new DefaultTextStyleFactory();
        }
    }
}
