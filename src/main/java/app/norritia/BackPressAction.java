/*
 * Runs one of three actions chosen by kind on the target given at construction: a fragment back
 * press, packing two ints into one long, or a dismiss callback.
 */
package app.norritia;

import com.allevan.lorroren.draftcontent.DraftContentHandler;

import ir.Unit;

import w2.i;
import w2.j_2;

import wr.Function0;

public final class BackPressAction implements Function0 {
    public final int kind;
    /**
     * Its type depends on kind: NorriTiaFragment for 0, j_2 for 1, DraftContentHandler otherwise;
     * a mismatch fails with ClassCastException.
     */
    public final Object target;

    public BackPressAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((NorriTiaFragment) obj).i0().onBackPressed();
                return Unit.a;
            // The 0xffffffffL mask stops a negative second value from sign-extending over the
            // first. For example, 1 and -1 give 0x00000001FFFFFFFF.
            case 1:
                j_2 pair = (j_2) obj;
                // Packs both ints into one long: first in the high 32 bits, second in the low 32 bits
                return new i((long) pair.a << 32 | pair.b & 0xffffffffL);
            default:
                ((DraftContentHandler) obj).listener.onDismiss();
                return Unit.a;
        }
    }
}
