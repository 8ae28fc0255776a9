/*
 * Supplies one of three values without arguments, picked by the kind fixed at construction. Kind 0
 * gives a value built from w1_2.a, kind 1 gives the default theme's secondary variant color, and
 * any other kind gives a new z0.h_2(0).
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.lorroren.color.ThemeColors;

import kotlin.jvm.functions.Function0;

import descriptors.w1_2;

public final class InterestsUpdatedSupplier implements Function0 {
    public final int kind;

    public InterestsUpdatedSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScheduleAction.InterestsUpdated.Companion companion = ScheduleAction.InterestsUpdated.Companion;
                return new mv.n0_2(w1_2.a);
            case 1:
                ThemeColors.Companion.getClass();
                return ThemeColors.Defaults.defaultColors().secondary.variant;
            default:
                return new z0.h_2(0);
        }
    }
}
