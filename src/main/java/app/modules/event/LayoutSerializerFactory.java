/*
 * Zero-argument factory that returns a kotlinx.serialization serializer chosen by the variant
 * fixed at construction. Variant 0 gives a list of WidgetCollectionCellLayoutData, variant 1 the
 * DisplayMode serializer, and any other value a list of strings.
 */
package app.modules.event;

import com.allevan.event.scheduleItem.viewmodel.DisplayMode;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

public final class LayoutSerializerFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;

    public LayoutSerializerFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return BuiltinSerializersKt.ListSerializer(WidgetCollectionCellLayoutData.Companion.serializer());
            case 1:
                return DisplayMode.Companion.serializer();
            default:
                // The element serializer is the built-in String serializer, reached through
                // StringCompanionObject.INSTANCE.
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        }
    }
}
