/*
 * Supplier that returns a new list serializer on each call; its elements are strings handled by
 * StringSerializer.INSTANCE, whatever the configuration type.
 */
package app.maps2;

import com.allevan.maps.recipe.LocationDetailConfigurationData;

import descriptors.ElementListSerializer;

import descriptors.StringSerializer;

import functions.Supplier;

public final class LocationDetailSerializerProvider implements Supplier {
    @Override
    public final Object invoke() {
        final LocationDetailConfigurationData.Companion companion = LocationDetailConfigurationData.Companion;
        return new ElementListSerializer<>(StringSerializer.INSTANCE);
    }
}
