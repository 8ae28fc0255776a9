/*
 * a() supplies a color: case 0 gives LoginViewModel's brand color, and any other caseId gives the
 * default palette's secondary main color.
 */
package app.ticketing;

import com.allevan.lorroren.color.ColorScope;

public final class ColorSupplier implements wr.a_2 {
    public final int caseId;

    public ColorSupplier(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0:
                return LoginViewModel.getBrandColor();
            default:
                return ColorScope.DefaultColorsProvider.defaultColors().secondary.main;
        }
    }
}
