/*
 * Returns a value chosen by variant: 0 gives field b of the default colors' e member, and any
 * other value wraps the Font serializer in a new e_2.
 */
package theme.providers;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.textstyle.subsystem.TextStyleConfiguration;

import descriptors.e_2;

public final class TextStyleProvider implements wr.a_2 {

    /**
     * Only 0 selects the color; all other values take the default branch.
     */
    public final int variant;

    public TextStyleProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                ColorScope.Companion companion = ColorScope.Companion;
                return ColorScope.DefaultColorsProvider.defaultColors().e.b;
            default:
                TextStyleConfiguration.TextStyle.Companion companion2 = TextStyleConfiguration.TextStyle.Companion;
                // A fresh e_2 is created on each call.
                return new e_2(TextStyleConfiguration.TextStyle.Font.$serializer.INSTANCE);
        }
    }
}
