/*
 * Draws the confirm button label: interest.buttonTitle is rendered through u0_2.a. Its text color
 * comes from the "text" entry of colors.confirmButton, and its style is the "confirmButton" style
 * from textStyles, based on bodyM.
 */
package app.interests.ui;

import app.interests.InterestsState;

import com.allevan.lorroren.color.ColorGroup;
import com.allevan.lorroren.color.Colors;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSet;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec;

import ir.e0_2;

import app.lambdas.u0_2;

import app.compose.n_2;

import styles.TextStyles;

import theme.providers.DefaultTextColor;

import wr.q_2;

public final class LeapButtonContent implements q_2 {
    public final InterestsState interest;
    public final Colors.Interests colors;
    public final TextStyles.Interests textStyles;

    public LeapButtonContent(InterestsState interest, Colors.Interests colors, TextStyles.Interests textStyles) {
        this.interest = interest;
        this.colors = colors;
        this.textStyles = textStyles;
    }

    @Override
    public final Object c(Object o, Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int changed = (Integer) o2;
        // This uses the same bit check as the other q_2 callbacks: changed = 16 gives false as the
        // second argument, and 17 gives true.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            String buttonTitle = interest.buttonTitle;
            ColorGroup buttonColors = colors.confirmButton;
            // A DefaultTextColor is created only when composer.f() returns the n_2.a_2.a marker,
            // and is then passed to D. Otherwise the returned object is the fallback for the
            // "text" lookup.
            Object defaultText = composer.f();
            if (defaultText == n_2.a_2.a) {
                defaultText = new DefaultTextColor();
                composer.D(defaultText);
            }
            long textColor = buttonColors.color("text", (wr.a_2) defaultText, composer);
            TextStyleSet textStyles = this.textStyles;
            // Only the title, the text color and the resolved style come from state. The other
            // arguments are zero, null or false, with 131066 as the last flag value.
            u0_2.a(buttonTitle, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                    textStyles.resolve("confirmButton", TextStyleSpec.Base.bodyM,
                    new TextStyleSpec[0], composer), composer, 0, 0, 131066);
        } else {
            // When the check fails, no label is drawn and only u() is called.
            composer.u();
        }
        return e0_2.a;
    }
}
