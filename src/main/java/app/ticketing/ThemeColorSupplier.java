/*
 * a() supplies a color: case 0 gives LoginViewModel's theme color, and any other caseId gives the
 * default palette's tertiary variant.
 */
package app.ticketing;

import com.allevan.lorroren.color.ColorScope;

public final class ThemeColorSupplier implements wr.a_2 {
    public final int caseId;

    public ThemeColorSupplier(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0:
                return LoginViewModel.getThemeColor();
            default:
                return ColorScope.DefaultColorsProvider.defaultColors().tertiary.variant;
        }
    }
}
