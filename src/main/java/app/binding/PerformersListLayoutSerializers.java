/*
 * Yields an mv.e_2 built on the WidgetCollectionCellLayoutData serializer when kind is 0. Any
 * other kind gets the accent color of the default list group, the same expression
 * BadgeAndInterestSerializers kind 2 returns.
 */
package app.binding;

import com.allevan.event.performers.PerformersListLayoutData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

// Merged lazy initializers; kind selects the value that a() produces.
public final class PerformersListLayoutSerializers implements wr.a_2 {
    /**
     * Set once at construction and read on every a() call.
     */
    public final int kind;
    public PerformersListLayoutSerializers(int i) { this.kind = i; }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { PerformersListLayoutData.Companion companion = PerformersListLayoutData.Companion;
                    return new mv.e_2<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE); }
            default: { com.allevan.lorroren.color.ColorScope.Companion.getClass();
                    return com.allevan.lorroren.color.ColorScope.DefaultColorsProvider.defaultColors().listGroup.accent; }
        }
    }
}
