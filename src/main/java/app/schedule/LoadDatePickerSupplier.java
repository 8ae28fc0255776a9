/*
 * Returns a serializer, a separator style, a theme color or null without arguments, chosen by the
 * kind fixed at construction; kinds 3 and above give null.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.lorroren.color.ThemeColors;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import activities.ActivitiesListScreen;

import app.compose.j4;

public final class LoadDatePickerSupplier implements Function0 {
    public final int kind;

    public LoadDatePickerSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The serial name matches the one ScheduleActionSerializers gives LoadDatePicker.
                // An ObjectSerializer writes the singleton as an empty structure and reads back
                // the same INSTANCE.
                return new ObjectSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.LoadDatePicker", ScheduleAction.LoadDatePicker.INSTANCE, new Annotation[0]);
            case 1:
                return ActivitiesListScreen.separatorStyle();
            case 2:
                ThemeColors.Companion.getClass();
                return ThemeColors.Defaults.defaultColors().primary.base;
            default:
                j4 localValue = z0.k_2.a;
                return null;
        }
    }
}
