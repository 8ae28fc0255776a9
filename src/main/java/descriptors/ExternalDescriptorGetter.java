/*
 * Reads the SerialDescriptor array from the owner's j holder via getValue and returns c9.a_2.i
 * applied to the owner and that array.
 */
package descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

import descriptors.k1_2;

public final class ExternalDescriptorGetter implements wr.a_2 {
    public final k1_2 owner;

    public ExternalDescriptorGetter(k1_2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return c9.a_2.i(this.owner, (SerialDescriptor[]) ((ir.j_2) this.owner.j).getValue());
    }
}
