/*
 * Builds a new e0_2 from the owner's a field and the stored element each time a() runs, and keeps
 * no result between calls.
 */
package app.reflection.annotations;

import app.reflection.annotations.h_2;

import et.e0_2;

import ht.o_2;

public final class LazyDescriptorSupplier implements wr.a_2 {
    public final h_2 owner;
    public final o_2 element;

    public LazyDescriptorSupplier(h_2 owner, o_2 element) {
        this.owner = owner;
        this.element = element;
    }

    @Override
    public final Object a() {
        return new e0_2(this.owner.a, this.element);
    }
}
