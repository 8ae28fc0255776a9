package app.modules.event;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;

import descriptors.e_2;
import descriptors.l0_2;
import descriptors.w1_2;

public final class SerializerFactory implements wr.a_2 {
    public final int variant;

    public SerializerFactory(int variant) {
        this.variant = variant;
    }

    /**
     * Variant selects the serializer built. Any value other than 0, 1 or 2 falls to the default,
     * so a new variant needs its own case.
     */
    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                return new e_2<>(WidgetCollectionData.$serializer.INSTANCE);
            case 1:
                return new e_2<>(w1_2.a);
            case 2:
                return new e_2<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
            default:
                return new l0_2<>(w1_2.a, w1_2.a);
        }
    }
}
