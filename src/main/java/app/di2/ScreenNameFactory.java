/*
 * Supplies one of four fixed values picked by the variant given at construction: a list serializer
 * for WidgetCollectionConfiguration.Instance.WidgetInfo, an EventParameter named "screen_name", a
 * serializer for lists of strings, or the default accent foreground color of ColorScope.
 */
package app.di2;

import app.item.keys.EventParameter;

import com.allevan.event.scheduleItem.ScheduleItem;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData;

import descriptors.ListSerializer;
import descriptors.StringSerializer;

import functions.Supplier;

public final class ScreenNameFactory implements Supplier {
    public final int variant;

    public ScreenNameFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                {
                    WidgetCollectionLayoutData.Companion companion = WidgetCollectionLayoutData.Companion;
                    // Uses the generated $serializer singleton directly rather than calling the
                    // companion's serializer().
                    return new ListSerializer<>(WidgetCollectionConfiguration.Instance.WidgetInfo.$serializer.INSTANCE);
                }
            case 1:
                return new EventParameter("screen_name");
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
                    return ColorScope.Defaults.get().foreground.accent;
                }
        }
    }
}
