/*
 * Returns field a of the default colors' c member on each call; it holds no state.
 */
package theme.providers;

import com.allevan.lorroren.color.ColorScope;

public final class ThemeColorCProvider implements wr.a_2 {
    @Override
    public final Object a() {
        ColorScope.Companion companion = ColorScope.Companion;
        return ColorScope.DefaultColorsProvider.defaultColors().c.a;
    }
}
