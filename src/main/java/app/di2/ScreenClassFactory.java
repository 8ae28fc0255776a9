/*
 * Supplies one of four fixed values picked by the variant given at construction: a serializer for
 * DefaultColors.StatusBar.Style, an EventParameter named "screen_class", a serializer for lists of
 * strings, or the default regular background color of ColorScope.
 */
package app.di2;

import app.item.keys.EventParameter;

import com.allevan.event.scheduleItem.ScheduleItem;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData;

import descriptors.ListSerializer;
import descriptors.StringSerializer;

import functions.Supplier;

public final class ScreenClassFactory implements Supplier {
    public final int variant;

    public ScreenClassFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                {
                    // Reading the companion field initializes WidgetCollectionLayoutData before
                    // the serializer is returned.
                    WidgetCollectionLayoutData.Companion companion = WidgetCollectionLayoutData.Companion;
                    return DefaultColors.StatusBar.Style.Companion.serializer();
                }
            case 1:
                return new EventParameter("screen_class");
            case 2:
                {
                    ScheduleItem.Companion companion = ScheduleItem.Companion;
                    return new ListSerializer<>(StringSerializer.INSTANCE);
                }
            default:
                {
                    // getClass() throws NullPointerException if the companion is null, and
                    // otherwise has no effect; any variant above 2 lands here.
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.get().background.regular;
                }
        }
    }
}
