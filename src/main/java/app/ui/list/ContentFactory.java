/*
 * Supplies a value chosen by the kind fixed at construction: a new b1_2(0, 0) for 0, an mv.e_2
 * over w1_2.a for 1, an mv.l0_2 pairing w1_2.a with the ConditionInfo serializer for 2, and a new
 * w2.f_2(0) for any other kind.
 */
package app.ui.list;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.core.conditions.ConditionSet;
import com.allevan.event.performers.content.ContentPerformer;

import app.lazy.b1_2;

import descriptors.w1_2;

public final class ContentFactory implements wr.a_2 {
    public final int kind;

    public ContentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
                return new b1_2(0, 0);
            case 1:
                {
                    ContentPerformer.Companion companion = ContentPerformer.Companion;
                    return new mv.e_2<>(w1_2.a);
                }
            case 2:
                {
                    ConditionSet.Companion companion = ConditionSet.Companion;
                    return new mv.l0_2<>(w1_2.a, ConditionInfo.$serializer.INSTANCE);
                }
            // Kinds above 2 and negative kinds all land here; each call builds a fresh object,
            // nothing is cached.
            default:
                return new w2.f_2(0);
        }
    }
}
