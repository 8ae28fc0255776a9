/*
 * A no-argument supplier whose result depends on variant. Variant 0 gives an e_2 wrapping the
 * Badge serializer, variant 1 gives the second primary default colour from ColorScope, and any
 * other value gives an e_2 wrapping w1_2.a. The results of the Companion getClass calls are
 * discarded.
 */
package app.providers2;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.maps.geomap.data.MapData;
import com.allevan.thuzi.ThuziResponse$Badge;
import com.allevan.thuzi.ThuziResponse$Badges;
import descriptors.e_2;
import descriptors.w1_2;
import wr.a_2;

public final class BadgeSerializerFactory implements a_2 {
    public final int variant;

    public BadgeSerializerFactory(int i) {
        this.variant = i;
    }

    @Override // wr.a_2
    public final Object a() {
        switch (this.variant) {
            case 0:
                ThuziResponse$Badges.Companion.getClass();
                return new e_2<>(ThuziResponse$Badge.$serializer.INSTANCE);
            case 1:
                ColorScope.Companion.getClass();
                return ColorScope.DefaultColorsProvider.defaultColors().primaryColors.second;
            default:
                MapData.Properties.Companion.getClass();
                return new e_2<>(w1_2.a);
        }
    }
}
