/*
 * Supplies one of two values, chosen by the variant given at construction. Variant 0 returns
 * WorkManagerInit.createValueHolder(null), and any other variant builds a new ThemeColors from the
 * static defaults in ThemeDefaults. Each get() call creates a fresh object and reads the defaults
 * at that moment, so later changes to those statics show up in values supplied afterwards.
 */
package app.ui.list;

import functions.Supplier;
import app.lambdas.ThemeColors;
import theme.ThemeDefaults;
import app.work.WorkManagerInit;

public final class ThemeColorsSupplier implements Supplier {
    public final int variant;

    /**
     * Only 0 is checked explicitly; every other value, negative ones included, takes the default
     * branch.
     */
    public ThemeColorsSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return WorkManagerInit.createValueHolder(null);
            default:
                return invoke();
        }
    }

    /**
     * ThemeColors takes 48 long arguments by position. The order of the argument list, not the
     * order of the reads, decides which color goes into which slot. Swapping two names still
     * compiles and silently moves colors.
     */
    private final ThemeColors invoke() {
        long firstColor = ThemeDefaults.firstColor;
        long secondColor = ThemeDefaults.secondColor;
        long thirdColor = ThemeDefaults.thirdColor;
        long fourthColor = ThemeDefaults.fourthColor;
        long fifthColor = ThemeDefaults.fifthColor;
        long sixthColor = ThemeDefaults.sixthColor;
        long seventhColor = ThemeDefaults.seventhColor;
        long eighthColor = ThemeDefaults.eighthColor;
        long ninthColor = ThemeDefaults.ninthColor;
        long tenthColor = ThemeDefaults.tenthColor;
        long eleventhColor = ThemeDefaults.eleventhColor;
        long twelfthColor = ThemeDefaults.twelfthColor;
        long thirteenthColor = ThemeDefaults.thirteenthColor;
        long fourteenthColor = ThemeDefaults.fourteenthColor;
        long fifteenthColor = ThemeDefaults.fifteenthColor;
        long sixteenthColor = ThemeDefaults.sixteenthColor;
        long seventeenthColor = ThemeDefaults.seventeenthColor;
        long eighteenthColor = ThemeDefaults.eighteenthColor;
        long nineteenthColor = ThemeDefaults.nineteenthColor;
        long twentyFirstColor = ThemeDefaults.twentyFirstColor;
        long twentySecondColor = ThemeDefaults.twentySecondColor;
        long twentyThirdColor = ThemeDefaults.twentyThirdColor;
        long twentyFourthColor = ThemeDefaults.twentyFourthColor;
        long twentyFifthColor = ThemeDefaults.twentyFifthColor;
        long twentySixthColor = ThemeDefaults.twentySixthColor;
        long twentySeventhColor = ThemeDefaults.twentySeventhColor;
        long twentyEighthColor = ThemeDefaults.twentyEighthColor;
        long twentyNinthColor = ThemeDefaults.twentyNinthColor;
        long thirtiethColor = ThemeDefaults.thirtiethColor;
        long thirtySecondColor = ThemeDefaults.thirtySecondColor;
        long thirtyThirdColor = ThemeDefaults.thirtyThirdColor;
        long thirtyFourthColor = ThemeDefaults.thirtyFourthColor;
        long thirtyFifthColor = ThemeDefaults.thirtyFifthColor;
        long thirtySixthColor = ThemeDefaults.thirtySixthColor;
        // thirtyFirstColor is read after thirtySixthColor but is still passed in the thirty-first
        // position, between thirtiethColor and thirtySecondColor.
        long thirtyFirstColor = ThemeDefaults.thirtyFirstColor;
        long thirtySeventhColor = ThemeDefaults.thirtySeventhColor;
        long thirtyEighthColor = ThemeDefaults.thirtyEighthColor;
        long thirtyNinthColor = ThemeDefaults.thirtyNinthColor;
        long fortiethColor = ThemeDefaults.fortiethColor;
        long fortyFirstColor = ThemeDefaults.fortyFirstColor;
        long fortySecondColor = ThemeDefaults.fortySecondColor;
        long fortyThirdColor = ThemeDefaults.fortyThirdColor;
        long fortyFourthColor = ThemeDefaults.fortyFourthColor;
        long fortyFifthColor = ThemeDefaults.fortyFifthColor;
        // The last two arguments, fortySeventhColor and fortyEighthColor, are read directly inside
        // the call rather than into locals.
        long fortySixthColor = ThemeDefaults.fortySixthColor;
        // firstColor fills two slots of the color set
        return new ThemeColors(firstColor, secondColor, thirdColor, fourthColor, fifthColor, sixthColor, seventhColor, eighthColor, ninthColor, tenthColor, eleventhColor, twelfthColor, thirteenthColor, fourteenthColor, fifteenthColor, sixteenthColor, seventeenthColor, eighteenthColor, nineteenthColor, firstColor, twentyFirstColor, twentySecondColor, twentyThirdColor, twentyFourthColor, twentyFifthColor, twentySixthColor, twentySeventhColor, twentyEighthColor, twentyNinthColor, thirtiethColor, thirtyFirstColor, thirtySecondColor, thirtyThirdColor, thirtyFourthColor, thirtyFifthColor, thirtySixthColor, thirtySeventhColor, thirtyEighthColor, thirtyNinthColor, fortiethColor, fortyFirstColor, fortySecondColor, fortyThirdColor, fortyFourthColor, fortyFifthColor, fortySixthColor, ThemeDefaults.fortySeventhColor, ThemeDefaults.fortyEighthColor);
    }
}
