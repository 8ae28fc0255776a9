package app.modules.event;

import com.allevan.event.scheduleItem.viewmodel.DisplayMode;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import descriptors.e_2;
import descriptors.w1_2;

public final class LayoutSerializerFactory implements wr.a_2 {
    public final int variant;

    public LayoutSerializerFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                return new e_2<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
            case 1:
                // Unlike the other branches, this one returns DisplayMode's companion serializer
                // as is. Every variant other than 0 or 1 falls to the default.
                return DisplayMode.Companion.serializer();
            default:
                return new e_2<>(w1_2.a);
        }
    }
}
