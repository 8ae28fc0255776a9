/*
 * Produces, through invoke(), either an enum serializer made by kotlinx.serialization's
 * createMarkedEnumSerializer or the primary background color of the default colors. The integer
 * passed to the constructor fixes which one, and each serializer branch creates a fresh serializer
 * on every call.
 */
package app.link;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.webview.data.WebViewNewWindowMode;
import com.allevan.thuzi.conditions.CustomAnswerCondition;

import kotlinx.serialization.internal.EnumsKt;

import java.lang.annotation.Annotation;

public final class EnumValuesSupplier implements kotlin.jvm.functions.Function0<Object> {
    // Picks the value returned by a().
    public final int variant;

    public EnumValuesSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The serializer is registered under the enum's qualified name, and it pairs
                // values() by position with the serial names push, present and external and with
                // the null annotation entries, so the i-th name applies to the i-th constant.
                return EnumsKt.createMarkedEnumSerializer("com.allevan.lorroren.webview.data.WebViewNewWindowMode", WebViewNewWindowMode.values(), new String[]{"push", "present", "external"}, new Annotation[][]{null, null, null});
            case 1:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().getBackground().getPrimary();
            // Variants other than 0 and 1 get the Method serializer, with equals and contains as
            // the serial names of its constants in declaration order.
            default:
                return EnumsKt.createMarkedEnumSerializer("com.allevan.thuzi.conditions.CustomAnswerCondition.Method", CustomAnswerCondition.Method.values(), new String[]{"equals", "contains"}, new Annotation[][]{null, null});
        }
    }
}
