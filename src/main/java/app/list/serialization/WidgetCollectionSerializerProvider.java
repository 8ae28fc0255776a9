package app.list.serialization;

import com.allevan.lorroren.list.initializer.ListData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;

import descriptors.ElementListSerializer;

import functions.Supplier;

public final class WidgetCollectionSerializerProvider implements Supplier {
    @Override
    public final Object invoke() {
        // Reading the companion forces ListData to be initialized before the serializer for
        // WidgetCollectionData elements is built.
        final ListData.Companion companion = ListData.Companion;
        return new ElementListSerializer<>(WidgetCollectionData.$serializer.INSTANCE);
    }
}
