/*
 * Returns one of four objects on demand, selected by the constructor's integer: the
 * WebViewNewWindowMode serializer, a wrapper around the JaltaViaWidgetParameters.Link serializer,
 * the default secondary content color, or the CustomAnswerCondition.Method serializer. The two
 * serializer() branches return whatever those companions provide. The Link branch constructs a new
 * wrapper on each call.
 */
package app.link;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.webview.data.WebViewData;
import com.allevan.lorroren.webview.data.WebViewNewWindowMode;
import com.allevan.lorroren.widgets.initializer.JaltaViaWidgetParameters;
import com.allevan.thuzi.conditions.CustomAnswerCondition;

import descriptors.e_2;

public final class SerializerSupplier implements wr.a_2 {
    // Picks the value returned by a().
    public final int variant;

    public SerializerSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                WebViewData.Companion webViewCompanion = WebViewData.Companion;
                return WebViewNewWindowMode.Companion.serializer();
            case 1:
                JaltaViaWidgetParameters.Companion companion = JaltaViaWidgetParameters.Companion;
                return new e_2<>(JaltaViaWidgetParameters.Link.$serializer.INSTANCE);
            case 2:
                ColorScope.Companion.getClass();
                return ColorScope.DefaultColorsProvider.defaultColors().content.secondary;
            // Every variant outside 0 to 2, negative numbers included, falls through to this
            // branch.
            default:
                CustomAnswerCondition.CustomAnswerConditionData.Companion conditionDataCompanion = CustomAnswerCondition.CustomAnswerConditionData.Companion;
                return CustomAnswerCondition.Method.Companion.serializer();
        }
    }
}
