/*
 * Deferred call that runs cont.load(owner, key) in a() and returns e0_2.a.
 */
package app.task;

import ir.e0_2;

import t4.j_2;

public final class LoadTask implements wr.a_2 {
    public final StateOwner cont;
    public final j_2 key;
    public final String owner;

    /**
     * Parameters land crosswise: owner goes into cont, cont into key, and key into owner.
     */
    public LoadTask(StateOwner owner, j_2 cont, String key) {
        this.cont = owner;
        this.key = cont;
        this.owner = key;
    }

    @Override
    public final Object a() {
        cont.load(owner, key);
        return e0_2.a;
    }
}
