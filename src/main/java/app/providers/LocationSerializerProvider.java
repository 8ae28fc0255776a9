/*
 * A Function0 whose kind picks a value: 0 gives the Accuracy enum serializer, 1 returns null, and
 * any other kind returns the EventName "fan_scan/checkin_failure".
 */
package app.providers;

import com.allevan.core.location.recipe.Accuracy;
import com.allevan.core.location.recipe.LocationConfiguration;

import app.layout3.o_2;

import app.item.keys.EventName;

import app.compose.j4;

import wr.Function0;

public final class LocationSerializerProvider implements Function0 {
    public final int kind;

    public LocationSerializerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The Companion read touches LocationConfiguration; the returned serializer is
                // Accuracy's own.
                LocationConfiguration.Companion companion = LocationConfiguration.Companion;
                return Accuracy.Companion.serializer();
            case 1:
                // Only reads the static value; this branch yields nothing.
                j4 localValue = o_2.a;
                return null;
            default:
                // A new EventName is built on every call rather than shared.
                return new EventName("fan_scan/checkin_failure");
        }
    }
}
