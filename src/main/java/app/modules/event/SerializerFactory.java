/*
 * Zero-argument factory that hands out kotlinx.serialization serializers by variant. Variant 0
 * gives a list of WidgetCollectionData, 1 a list of strings, 2 a list of
 * WidgetCollectionCellLayoutData, and any other value a map from string keys to string values.
 */
package app.modules.event;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

public final class SerializerFactory implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Fixed at construction. Negative values and values above 2 all fall through to the map
     * serializer.
     */
    public final int variant;

    public SerializerFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return BuiltinSerializersKt.ListSerializer(WidgetCollectionData.Companion.serializer());
            case 1:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 2:
                return BuiltinSerializersKt.ListSerializer(WidgetCollectionCellLayoutData.Companion.serializer());
            default:
                // Keys and values both use the built-in String serializer, reached through
                // StringCompanionObject.INSTANCE.
                return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        }
    }
}
