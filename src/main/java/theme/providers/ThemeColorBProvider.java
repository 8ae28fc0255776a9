/*
 * Returns field a of the default colors' b member on each call; it holds no state.
 */
package theme.providers;

import com.allevan.lorroren.color.ColorScope;

public final class ThemeColorBProvider implements wr.a_2 {
    @Override
    public final Object a() {
        ColorScope.Companion companion = ColorScope.Companion;
        return ColorScope.DefaultColorsProvider.defaultColors().b.a;
    }
}
