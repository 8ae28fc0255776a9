/*
 * Handles a u_2 event by testing its position c with cache.a against the range; only when that
 * test passes does it call the event's a() and set the shared params flag s.
 */
package app.cache.filter;

import ir.e0_2;
import app.cache.filter.b_2;
import app.cache.filter.e_2;

import v1.u_2;

import xr.a0_2;

public final class RangeCacheMapper implements wr.l_2 {
    public final b_2 cache;
    public final e_2 range;
    public final a0_2 params;

    public RangeCacheMapper(b_2 cache, e_2 range, a0_2 params) {
        this.cache = cache;
        this.range = range;
        this.params = params;
    }

    @Override
    public final Object i(Object touch) {
        u_2 change = (u_2) touch;
        long position = change.c;
        if (this.cache.a(position, this.range)) {
            change.a();
            // The flag is only ever set here, never cleared, so it stays true after the first
            // event that passes.
            this.params.s = true;
        }
        return e0_2.a;
    }
}
