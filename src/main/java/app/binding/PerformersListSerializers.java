/*
 * Yields an mv.e_2 built on the WidgetCollectionData serializer for kind 0 and one built on w1_2.a
 * for kind 1. Any other kind gets the text color of the default list group.
 */
package app.binding;

import com.allevan.event.performers.PerformersListData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;

import descriptors.w1_2;

// Merged lazy initializers; kind selects the value that a() produces.
public final class PerformersListSerializers implements wr.a_2 {
    /**
     * Fixed at construction; any value other than 0 or 1 selects the color branch.
     */
    public final int kind;
    public PerformersListSerializers(int i) { this.kind = i; }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { PerformersListData.Companion companion = PerformersListData.Companion;
                    return new mv.e_2<>(WidgetCollectionData.$serializer.INSTANCE); }
            case 1: { com.allevan.thuzi.models.DispatchedThuziState.Companion companion = com.allevan.thuzi.models.DispatchedThuziState.Companion;
                    return new mv.e_2<>(w1_2.a); }
            default: { com.allevan.lorroren.color.ColorScope.Companion.getClass();
                    return com.allevan.lorroren.color.ColorScope.DefaultColorsProvider.defaultColors().listGroup.text; }
        }
    }
}
