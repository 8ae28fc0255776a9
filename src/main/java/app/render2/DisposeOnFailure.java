/*
 * Passes the stored resource to the releasable's a method whenever i is called with a Throwable.
 */
package app.render2;

import ir.e0_2;

import wr.l_2;

public final class DisposeOnFailure implements l_2 {
    public final z.i $releasable;
    public final z.h_2 $resource;

    public DisposeOnFailure(z.i releasable, z.h_2 resource) {
        this.$releasable = releasable;
        this.$resource = resource;
    }

    @Override
    public final Object i(Object o) {
        // Any non-null argument that is not a Throwable fails this cast before the resource is
        // passed on.
        Throwable cause = (Throwable) o;
        this.$releasable.a(this.$resource);
        return e0_2.a;
    }
}
