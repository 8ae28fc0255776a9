/*
 * Supplies one of four fixed values picked by the variant given at construction: a serializer for
 * DefaultColors.StatusBar.Style, an EventName of "screen_view", a serializer for lists of strings,
 * or the default accent foreground color of ColorScope.
 */
package app.di2;

import app.item.keys.EventName;

import com.allevan.event.scheduleItem.ScheduleItem;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.widgets.WidgetCollectionData;

import descriptors.ListSerializer;
import descriptors.StringSerializer;

import functions.Supplier;

public final class AnalyticsParamFactory implements Supplier {
    public final int variant;

    public AnalyticsParamFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                {
                    // Reading the companion field initializes WidgetCollectionData before the
                    // serializer is returned.
                    WidgetCollectionData.Companion companion = WidgetCollectionData.Companion;
                    return DefaultColors.StatusBar.Style.Companion.serializer();
                }
            case 1:
                return new EventName("screen_view");
            case 2:
                {
                    ScheduleItem.Companion companion = ScheduleItem.Companion;
                    return new ListSerializer<>(StringSerializer.INSTANCE);
                }
            default:
                {
                    // getClass() throws NullPointerException if the companion is null, and
                    // otherwise has no effect. Any variant above 2 lands here.
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.get().foreground.accent;
                }
        }
    }
}
