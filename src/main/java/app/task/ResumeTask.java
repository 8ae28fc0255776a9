/*
 * Deferred call that resumes the captured BottomSheetFragment with a null first argument and the
 * captured j_2 value, then returns e0_2.a.
 */
package app.task;

import app.fragment.BottomSheetFragment;

import ir.e0_2;

import t4.j_2;

public final class ResumeTask implements wr.a_2 {
    public final BottomSheetFragment cont;
    public final j_2 owner;

    public ResumeTask(BottomSheetFragment owner, j_2 cont) {
        this.cont = owner;
        this.owner = cont;
    }

    @Override
    public final Object a() {
        cont.resume(null, owner);
        return e0_2.a;
    }
}
