/*
 * Deferred value source with three behaviours chosen by kind. Kind 0 asks
 * ListLayoutFragment.createValue for the stored fragment. Kind 1 reads the List held by the stored
 * state, or yields null when there is no state. Any other kind wraps the stored DrawablePainter in
 * a new DrawableCallback.
 */
package app.ui.list;

import com.allevan.lorroren.ui.compose.DrawablePainter;

import java.util.List;

import app.compose.i4_2;
import app.compose.u1_2;

public final class ValueMapper implements wr.a_2 {
    public final int kind;
    public final Object target;

    public ValueMapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ListLayoutFragment fragment = (ListLayoutFragment) this.target;
                return ListLayoutFragment.createValue(fragment);
            case 1:
                i4_2 state = (u1_2) this.target;
                // A null target gives null, not an empty list, so callers must handle null.
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            default:
                DrawablePainter drawablePainter = (DrawablePainter) this.target;
                // A new callback object is made on every call, each bound to the same painter.
                return new DrawablePainter.DrawableCallback(drawablePainter);
        }
    }
}
