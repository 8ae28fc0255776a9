/*
 * A supplier selected by variant. Variant 0 wraps the VirtualAccessCard serializer in e_2, variant
 * 1 returns the first primary default colour from ColorScope, and any other value builds a value
 * through h1.d0_2.d for the MapData.FeatureType enum.
 */
package app.providers2;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.maps.geomap.data.MapData;
import com.allevan.thuzi.ThuziResponse$Attendee;
import com.allevan.thuzi.services.attendee.VirtualAccessCard;
import h1.d0_2;
import descriptors.e_2;
import wr.a_2;

public final class SerializerTypeFactory implements a_2 {
    public final int variant;

    public SerializerTypeFactory(int i) {
        this.variant = i;
    }

    @Override // wr.a_2
    public final Object a() {
        switch (this.variant) {
            case 0:
                ThuziResponse$Attendee.Companion.getClass();
                return new e_2<>(VirtualAccessCard.$serializer.INSTANCE);
            case 1:
                ColorScope.Companion.getClass();
                return ColorScope.DefaultColorsProvider.defaultColors().primaryColors.first;
            default:
                MapData.Geometry.Companion.getClass();
                // The name string is the enum's fully qualified name, and values() passes every
                // constant in declaration order.
                return d0_2.d("com.allevan.maps.geomap.data.MapData.FeatureType", MapData.FeatureType.values());
        }
    }
}
