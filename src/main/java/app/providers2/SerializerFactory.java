/*
 * A supplier that picks its product by variant. Variant 0 wraps the jv.a_2.c form of w1_2.a in
 * e_2, variant 1 returns the third secondary default colour from ColorScope, and any other value
 * wraps the MapData Feature serializer in e_2.
 */
package app.providers2;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.maps.geomap.data.MapData;
import com.allevan.thuzi.ThuziResponse$Attendee;
import descriptors.e_2;
import descriptors.w1_2;
import wr.a_2;

public final class SerializerFactory implements a_2 {
    public final int variant;

    public SerializerFactory(int i) {
        this.variant = i;
    }

    @Override // wr.a_2
    public final Object a() {
        switch (this.variant) {
            case 0:
                ThuziResponse$Attendee.Companion.getClass();
                return new e_2<>(jv.a_2.c(w1_2.a));
            case 1:
                ColorScope.Companion.getClass();
                return ColorScope.DefaultColorsProvider.defaultColors().secondaryColors.third;
            default:
                MapData.Companion.getClass();
                return new e_2<>(MapData.Feature.$serializer.INSTANCE);
        }
    }
}
