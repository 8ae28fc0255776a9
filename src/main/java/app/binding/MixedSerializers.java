/*
 * Returns from a() one value per kind. Kinds 0 and 3 give mv.e_2 objects built on w1_2.a, and kind
 * 1 gives one built on the FullWidthImageCarouselWidgetParameters Image serializer. Kind 2 gives
 * the background color of the default list group. Any other kind gives the result of h1.d0_2.d,
 * called with the full name of KibaToolbar.Side and all its constants.
 */
package app.binding;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import descriptors.w1_2;

// Merged lazy initializers; kind selects the value that a() produces.
public final class MixedSerializers implements wr.a_2 {
    public final int kind;
    public MixedSerializers(int i) { this.kind = i; }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { com.allevan.event.performers.Performer.Companion companion = com.allevan.event.performers.Performer.Companion;
                    return new mv.e_2<>(w1_2.a); }
            case 1: { FullWidthImageCarouselWidgetParameters.Companion companion = FullWidthImageCarouselWidgetParameters.Companion;
                    return new mv.e_2<>(FullWidthImageCarouselWidgetParameters.Image.$serializer.INSTANCE); }
            case 2: { com.allevan.lorroren.color.ColorScope.Companion.getClass();
                    return com.allevan.lorroren.color.ColorScope.DefaultColorsProvider.defaultColors().listGroup.background; }
            case 3: { com.allevan.lorroren.interests.recipe.Interest.Companion companion = com.allevan.lorroren.interests.recipe.Interest.Companion;
                    return new mv.e_2<>(w1_2.a); }
            default: { com.allevan.lorroren.topbar.TopBarState.TopBarButton.Companion companion = com.allevan.lorroren.topbar.TopBarState.TopBarButton.Companion;
                    // values() lists the Side constants in declaration order, so reordering the
                    // enum changes what is passed here.
                    return h1.d0_2.d("com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar.Side", com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar.Side.values()); }
        }
    }
}
