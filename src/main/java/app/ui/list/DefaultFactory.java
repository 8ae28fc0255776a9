/*
 * Returns a value picked by kind: the list fonts from ThemeFonts for 0, a new mv.e_2 over w1_2.a
 * for 1, and the shared nv.p_2.b for any other kind.
 */
package app.ui.list;

import com.allevan.event.stage.Stage;

import app.font.ThemeFonts;

import descriptors.w1_2;

public final class DefaultFactory implements wr.a_2 {
    public final int kind;

    public DefaultFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
                return ThemeFonts.LIST;
            case 1:
                Stage.Companion companion = Stage.Companion;
                return new mv.e_2<>(w1_2.a);
            // Every kind except 0 and 1, negatives included, gets this same shared value.
            default:
                return nv.p_2.b;
        }
    }
}
