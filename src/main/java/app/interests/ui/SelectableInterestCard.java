/*
 * Renders one interest title as text whose color and style follow item.selected. A selected item
 * uses the label's selected color and the "selected" style, and an unselected one uses the
 * unselected color and the "normal" style, both based on headlineM. The text's modifier is built
 * from c_2.d with 18 and 10, then combined through r_2.a with an OnboardingViewHandler of index 0,
 * which writes the item's selected flag.
 */
package app.interests.ui;

import androidx.compose.foundation.layout.c_2;

import app.interests.InterestState;

import com.allevan.lorroren.color.Colors;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSet;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec;

import i2.r_2;

import ir.e0_2;

import app.ui.bind.t1_2;

import app.lambdas.u0_2;

import app.compose.n_2;

import styles.TextStyles;

import wr.q_2;

public final class SelectableInterestCard implements q_2 {
    public final InterestState item;
    public final Colors.Interests.Item colors;
    public final TextStyles.Interests.Item textStyles;

    public SelectableInterestCard(InterestState item, Colors.Interests.Item colors, TextStyles.Interests.Item textStyles) {
        this.item = item;
        this.colors = colors;
        this.textStyles = textStyles;
    }

    @Override
    public final Object c(Object o, Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int changed = (Integer) o2;
        // This uses the same bit check as the other q_2 callbacks: changed = 16 gives false as the
        // second argument.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            InterestState item = this.item;
            String title = item.title;
            boolean selected = item.selected;
            Colors.Interests.Item colors = this.colors;
            long labelColor;
            if (selected) {
                // Each color branch and each style branch passes its own key to composer.J, and
                // each if is followed by one C() call.
                composer.J(1793421056);
                labelColor = colors.label.selectedColor(composer);
            } else {
                composer.J(1793421918);
                labelColor = colors.label.unselectedColor(composer);
            }
            composer.C();
            TextStyleSet textStyles = this.textStyles;
            t1_2 textStyle;
            if (selected) {
                composer.J(1793423808);
                textStyle = textStyles.resolve("selected", TextStyleSpec.Base.headlineM,
                        new TextStyleSpec[0], composer);
            } else {
                composer.J(1793424606);
                textStyle = textStyles.resolve("normal", TextStyleSpec.Base.headlineM,
                        new TextStyleSpec[0], composer);
            }
            composer.C();
            c1.g_2 modifier = c_2.d(c1.g_2.a_2.s, 18, 10);
            // The handler is rebuilt when composer.I(item) returns true or composer.f() returns
            // the n_2.a_2.a marker, and the new handler is then passed to D. Otherwise the object
            // returned by f() is used.
            boolean itemChanged = composer.I(item);
            Object semantics = composer.f();
            if (itemChanged || semantics == n_2.a_2.a) {
                semantics = new OnboardingViewHandler(item, 0);
                composer.D(semantics);
            }
            // For example, an unselected item gets the unselected label color and the "normal"
            // style, and its handler writes false. The literals 2 and 1 and the flags 24960 and
            // 110584 are fixed.
            u0_2.a(title, r_2.a(modifier, (wr.l_2) semantics), labelColor, 0L, 0L, null, 0L, 2, false, 1, 0, textStyle, composer, 0, 24960, 110584);
        } else {
            // When the check fails, no text is drawn and only u() is called.
            composer.u();
        }
        return e0_2.a;
    }
}
