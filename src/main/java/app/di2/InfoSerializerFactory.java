package app.di2;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.event.scheduleItem.ScheduleData;
import com.allevan.event.scheduleItem.viewmodel.DisplayMode;
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;

import descriptors.ListSerializer;
import descriptors.StringSerializer;

import functions.Supplier;

/**
 * create() depends on variant. 0 returns a list serializer of WidgetInfo, 1 a list serializer of
 * strings, and any other value the DisplayMode serializer.
 */
public final class InfoSerializerFactory implements Supplier {
    public final int variant;

    public InfoSerializerFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                {
                    WidgetCollectionConfiguration.Instance.Companion companion = WidgetCollectionConfiguration.Instance.Companion;
                    return new ListSerializer<>(WidgetCollectionConfiguration.Instance.WidgetInfo.$serializer.INSTANCE);
                }
            case 1:
                {
                    RunConfiguration.Content.Companion companion = RunConfiguration.Content.Companion;
                    return new ListSerializer<>(StringSerializer.INSTANCE);
                }
            default:
                {
                    ScheduleData.Companion companion = ScheduleData.Companion;
                    // Default covers every variant other than 0 and 1, negatives included.
                    return DisplayMode.Companion.serializer();
                }
        }
    }
}
