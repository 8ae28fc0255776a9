/*
 * Emits one layout node holding an optional page indicator above a confirm button that is handed
 * onDone. The node is set up in a fixed order: measure policy, local map, composite key hash, then
 * modifier, and only after that are its children added. The page indicator appears only for a
 * PageProgress with more than one page. The button's background comes from colors.confirmButton,
 * and LeapButtonContent draws its label from the same interests, colors and textStyles.
 */
package app.interests.ui;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import app.interests.InterestsState;

import app.layout.c1_2;
import app.layout.x0_2;

import b2.e_2$a_2$a;

import com.allevan.lorroren.color.ColorGroup;
import com.allevan.lorroren.color.Colors;

import ir.e0_2;

import leap.LeapButtonKt;
import leap.PageIndicatorKt;

import pages.PageProgress;

import app.compose.l2_2;
import app.compose.n_2;

import styles.TextStyles;

import theme.providers.DefaultBackgroundColor;

import wr.q_2;

public final class InterestsColorCard implements q_2 {
    public final PageProgress badge;
    public final Colors.Interests colors;
    public final wr.a_2 onDone;
    public final InterestsState interests;
    public final TextStyles.Interests textStyles;

    public InterestsColorCard(PageProgress badge, Colors.Interests colors, wr.a_2 onDone, InterestsState interests,
                              TextStyles.Interests textStyles) {
        this.badge = badge;
        this.colors = colors;
        this.onDone = onDone;
        this.interests = interests;
        this.textStyles = textStyles;
    }

    @Override
    public final Object c(Object o, Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int changed = (Integer) o2;
        // The first argument o is not read. The check passes bit 0 of changed, together with
        // whether bits 0 and 4 differ from exactly 16. For changed = 16 the second argument is
        // false, and for 0 or 17 it is true.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            b0.n_2 measurePolicy = b0.l_2.a(b0.c_2.c, c1.b_2.a_2.l, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.v());
            l2_2 localMap = composer.y();
            c1.g_2 modifier = c1.f_2.b(c1.g_2.a_2.s, composer);
            e_2$a constructor = b2.e_2.a_2.b_5;
            q0.d_2 applier = composer.s();
            PageProgress progress = null;
            // A null applier stops the setup here: q0.i.b() is called and then null is thrown,
            // which raises a NullPointerException if that call returns.
            if (applier == null) {
                q0.i.b();
                throw null;
            }
            composer.q();
            // The branch on composer.l() picks between w(constructor) and A(), and the node then
            // receives the same setters either way.
            if (composer.l()) {
                composer.w(constructor);
            } else {
                composer.A();
            }
            c1_2.c(measurePolicy, composer, b2.e_2.a_2.f);
            c1_2.c(localMap, composer, b2.e_2.a_2.e_4);
            e_2$a_2$a setCompositeKeyHash = b2.e_2.a_2.g;
            // The hash is written only when composer.l() is true or xr.m_2.a(composer.f(),
            // compositeKeyHash) is false. In that case it is also passed to D before the setter
            // runs.
            if (composer.l() || !xr.m_2.a(composer.f(), compositeKeyHash)) {
                composer.D(compositeKeyHash);
                composer.b(compositeKeyHash, setCompositeKeyHash);
            }
            c1_2.c(modifier, composer, b2.e_2.a_2.d_4);
            PageProgress badge = this.badge;
            // The page indicator is only shown when there is more than one page.
            if (badge != null && badge.pageCount > 1) {
                progress = badge;
            }
            Colors.Interests colors = this.colors;
            // Each branch passes its own key to composer.J, and both are followed by the single
            // C() call after the if. For example, a badge with pageCount 3 and currentPage 1 sends
            // 3 and 1 to PageIndicator, while a null badge or pageCount 1 emits no indicator.
            if (progress == null) {
                composer.J(-1907406552);
            } else {
                composer.J(-1907406551);
                int pageCount = progress.pageCount;
                int currentPage = progress.currentPage;
                long selectedColor = colors.pageIndicator.selectedColor(composer);
                long unselectedColor = colors.pageIndicator.unselectedColor(composer);
                FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
                float horizontal = 24;
                PageIndicatorKt.PageIndicator(pageCount, currentPage, selectedColor, unselectedColor,
                        androidx.compose.foundation.layout.c_2.e(fillMaxWidth, horizontal, 32, horizontal, 16), composer, 24576);
            }
            composer.C();
            x0_2 contentPadding = n0.b_2.a;
            ColorGroup buttonColors = colors.confirmButton;
            // A DefaultBackgroundColor is created only when composer.f() returns the n_2.a_2.a
            // marker, and is then passed to D. Otherwise the returned object is the fallback for
            // the "background" lookup.
            Object defaultBackground = composer.f();
            if (defaultBackground == n_2.a_2.a) {
                defaultBackground = new DefaultBackgroundColor();
                composer.D(defaultBackground);
            }
            n0.a_2 containerColors = n0.b_2.a(buttonColors.color("background", (wr.a_2) defaultBackground, composer), composer);
            c1.g_2 buttonModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.d_2.a, 24, 32);
            y0.d_2 buttonContent = y0.e_2.b(-1346798178, new LeapButtonContent(interests, colors, textStyles), composer);
            // onDone is handed to LeapButton unchanged, so the button adds no behavior of its own
            // before it.
            LeapButtonKt.LeapButton(onDone, buttonModifier, false, null, containerColors, null, null, null, buttonContent, composer, 48);
            composer.H();
        } else {
            // When the flag check fails, no node, indicator or button is emitted, and only u() is
            // called.
            composer.u();
        }
        return e0_2.a;
    }
}
