/*
 * Supplies one of four values without arguments, chosen by the kind fixed at construction. Kind 0
 * gives a value built from DisplayMode's constants and kind 1 the default secondary variant color.
 * Kind 2 gives a value pairing w1_2.a with the TextStyleConfiguration.Theme serializer, and any
 * other kind gives w.i0_2.a.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.DisplayMode;
import com.allevan.lorroren.color.ThemeColors;
import com.allevan.lorroren.textstyle.subsystem.TextStyleConfiguration;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import descriptors.w1_2;

public final class ValueSupplier implements Function0 {
    public final int kind;

    public ValueSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The names daily and monthly and the two null annotation slots are given by
                // position alongside DisplayMode.values().
                return h1.d0_2.c("com.allevan.event.scheduleItem.viewmodel.DisplayMode", DisplayMode.values(), new String[]{"daily", "monthly"}, new Annotation[][]{null, null});
            case 1:
                ThemeColors.Companion.getClass();
                return ThemeColors.Defaults.defaultColors().secondary.variant;
            case 2:
                TextStyleConfiguration.Companion companion = TextStyleConfiguration.Companion;
                return new mv.l0_2(w1_2.a, TextStyleConfiguration.Theme.$serializer.INSTANCE);
            default:
                q0.u0_2 localValue = androidx.compose.foundation.e_2.a;
                return w.i0_2.a;
        }
    }
}
