/*
 * Supplies one of five values chosen by kind: a list serializer for check-box options (0), the
 * filter defaults (1), a w2.i built from 0L (2), the resolved current theme palette (3), and a
 * list-of-strings serializer for any other kind. The only state is kind, so every call runs the
 * switch again.
 */
package app.filtering.providers;

import com.allevan.lorroren.color.ThemeColors;
import com.allevan.lorroren.filtering.FilterInfo;
import com.allevan.maps.recipe.LocationDetailConfigurationData;

import es.KProperty;

import app.norritia.FilterDefaults;

import descriptors.ArrayListSerializer;
import descriptors.StringSerializer;

import app.interests.ui.InterestsFragment;

import w2.i;

import wr.Function0;

public final class FilterInfoProvider implements Function0 {
    public final int kind;

    /**
     * Any kind outside 0 to 3 falls to the string-list serializer branch.
     */
    public FilterInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FilterInfo.CheckBox.Companion companion = FilterInfo.CheckBox.Companion;
                // The serializer is a list serializer wrapping the option's generated serializer,
                // so it reads and writes a whole list of options.
                return new ArrayListSerializer<>(FilterInfo.CheckBox.Option.$serializer.INSTANCE);
            case 1:
                return FilterDefaults.create();
            case 2:
                return new i(0L);
            case 3:
                KProperty<Object>[] delegatedProperties = InterestsFragment.delegatedProperties;
                return ThemeColors.current.palette.resolve();
            default:
                LocationDetailConfigurationData.Companion companion2 = LocationDetailConfigurationData.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
