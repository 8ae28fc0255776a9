/*
 * Yields an mv.e_2 built on the DisplayableTag serializer for kind 0, the result of
 * LoginViewModel.create() for kind 1, and the text color of the default performers group for any
 * other kind.
 */
package app.binding;

import com.allevan.event.performers.PerformerDetailData;
import com.allevan.lorroren.tags.DisplayableTag;

// Merged lazy initializers; kind selects the value that a() produces.
public final class PerformerDetailSerializers implements wr.a_2 {
    /**
     * Fixed at construction; any value but 0 or 1 reaches the color branch.
     */
    public final int kind;
    public PerformerDetailSerializers(int i) { this.kind = i; }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { PerformerDetailData.Companion companion = PerformerDetailData.Companion;
                    return new mv.e_2<>(DisplayableTag.$serializer.INSTANCE); }
            case 1: return app.ticketing.LoginViewModel.create();
            default: { com.allevan.lorroren.color.ColorScope.Companion.getClass();
                    return com.allevan.lorroren.color.ColorScope.DefaultColorsProvider.defaultColors().performersGroup.text; }
        }
    }
}
