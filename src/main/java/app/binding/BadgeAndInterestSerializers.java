/*
 * Returns from a() one value per kind. Kinds 0, 1 and 3 give mv.e_2 objects built around element
 * serializers, and kind 2 gives the accent color of the default list group. Kind 4 gives a Badge
 * serializer covering its two subtypes, and any other kind gives DefaultValues.create(). Each call
 * builds or looks up its value afresh.
 */
package app.binding;

import com.allevan.event.performers.Performer;
import com.allevan.lorroren.interests.recipe.Interest;
import com.allevan.lorroren.interests.recipe.InterestsConfiguration;
import com.allevan.lorroren.widgets.initializer.ImageCollectionWidgetParameters;
import com.allevan.thuzi.badges.data.Badge;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import descriptors.w1_2;

import xr.g0_2;

// Merged lazy initializers; kind selects the value that a() produces.
public final class BadgeAndInterestSerializers implements wr.a_2 {
    /**
     * Selects the branch in a(); values outside 0 to 4 reach the default.
     */
    public final int kind;
    public BadgeAndInterestSerializers(int i) { this.kind = i; }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { Performer.Companion companion = Performer.Companion; w1_2 element0 = w1_2.a;
                    return new mv.e_2<>(element0); }
            case 1: { ImageCollectionWidgetParameters.Companion companion = ImageCollectionWidgetParameters.Companion; ImageCollectionWidgetParameters.Item.$serializer element1 = ImageCollectionWidgetParameters.Item.$serializer.INSTANCE;
                    return new mv.e_2<>(element1); }
            case 2: { com.allevan.lorroren.color.ColorScope.Companion.getClass();
                    return com.allevan.lorroren.color.ColorScope.DefaultColorsProvider.defaultColors().listGroup.accent; }
            case 3: { InterestsConfiguration.Companion companion = InterestsConfiguration.Companion; Interest.$serializer element2 = Interest.$serializer.INSTANCE;
                    return new mv.e_2<>(element2); }
            case 4: { g0_2 reflection = xr.f0_2.a;
                    es.c_2 dType = reflection.b(Badge.class);
                    // Subtype classes and their serializers are listed in the same order,
                    // EarnedBadge then UnearnedBadge, so index i in both arrays refers to the same
                    // subtype; adding a subtype means extending both arrays.
                    es.c_2[] subTypes = { reflection.b(Badge.EarnedBadge.class), reflection.b(Badge.UnearnedBadge.class) };
                    KSerializer[] subSerializers = { Badge.EarnedBadge.$serializer.INSTANCE, Badge.UnearnedBadge.$serializer.INSTANCE };
                    Annotation[] classAnnotations = new Annotation[0];
                    return new iv.h_2<>("com.allevan.thuzi.badges.data.Badge", dType, subTypes, subSerializers, classAnnotations); }
            default: return values.DefaultValues.create();
        }
    }
}
