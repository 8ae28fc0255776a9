/*
 * Factory that, on each call, builds a new serializer for array lists whose elements use
 * WidgetCollectionData's serializer.
 */
package app.list.serialization;

import com.allevan.lorroren.list.initializer.ListData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlin.jvm.functions.Function0;

public final class WidgetCollectionSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        final ListData.Companion companion = ListData.Companion;
        return new ArrayListSerializer<>(WidgetCollectionData.Companion.serializer());
    }
}
