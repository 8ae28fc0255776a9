package app.task;

import com.allevan.core.localization.recipe.LocalizationConfiguration;

import ir.e0_2;

import descriptors.w1_2;

public final class SwitchTask implements wr.a_2 {
    public final int variant;

    public SwitchTask(int i) {
        this.variant = i;
    }

    @Override
    public final Object a() {
        // Variant 0 returns the unit value, and every other variant returns w1_2.a wrapped in
        // mv.e_2.
        switch (variant) {
            case 0:
                return e0_2.a;
            default:
                {
                    LocalizationConfiguration.Companion companion = LocalizationConfiguration.Companion;
                    return new mv.e_2<>(w1_2.a);
                }
        }
    }
}
