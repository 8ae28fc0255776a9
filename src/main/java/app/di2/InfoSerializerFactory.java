/*
 * Supplies one of three kotlinx serialization serializers, picked by the variant given at
 * construction: a list serializer for WidgetCollectionConfiguration.Instance.WidgetInfo, a list
 * serializer for strings, or the DisplayMode serializer.
 */
package app.di2;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.event.scheduleItem.ScheduleData;
import com.allevan.event.scheduleItem.viewmodel.DisplayMode;
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.functions.Function0;

public final class InfoSerializerFactory implements Function0 {
    public final int variant;

    public InfoSerializerFactory(int i) {
        variant = i;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Reading a companion field initializes its enclosing class before the
                    // serializer is built; the local itself is never used.
                    WidgetCollectionConfiguration.Instance.Companion companion = WidgetCollectionConfiguration.Instance.Companion;
                    return new ArrayListSerializer<>(WidgetCollectionConfiguration.Instance.WidgetInfo.Companion.serializer());
                }
            case 1:
                {
                    RunConfiguration.Content.Companion companion = RunConfiguration.Content.Companion;
                    return new ArrayListSerializer<>(StringSerializer.INSTANCE);
                }
            // Every variant other than 0 and 1, negatives included, returns the DisplayMode
            // serializer.
            default:
                {
                    ScheduleData.Companion companion = ScheduleData.Companion;
                    return DisplayMode.Companion.serializer();
                }
        }
    }
}
