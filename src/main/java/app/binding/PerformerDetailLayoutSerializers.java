/*
 * Yields an mv.e_2 built on the DisplayableTag serializer for kind 0, and the text color of the
 * default layout group for any other kind.
 */
package app.binding;

import com.allevan.event.performers.PerformerDetailLayoutData;
import com.allevan.lorroren.tags.DisplayableTag;

// Merged lazy initializers; kind selects the value that a() produces.
public final class PerformerDetailLayoutSerializers implements wr.a_2 {
    /**
     * Fixed at construction; only 0 selects the serializer branch.
     */
    public final int kind;
    public PerformerDetailLayoutSerializers(int i) { this.kind = i; }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { PerformerDetailLayoutData.Companion companion = PerformerDetailLayoutData.Companion;
                    return new mv.e_2<>(DisplayableTag.$serializer.INSTANCE); }
            default: { com.allevan.lorroren.color.ColorScope.Companion.getClass();
                    return com.allevan.lorroren.color.ColorScope.DefaultColorsProvider.defaultColors().layoutGroup.text; }
        }
    }
}
