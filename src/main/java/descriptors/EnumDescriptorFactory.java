/*
 * Returns the owner's preset descriptor when there is one. Otherwise it builds an x_2 sized to the
 * enum's constant count and adds each constant's name in declaration order.
 */
package descriptors;

import descriptors.k1_2;
import descriptors.x_2;
import descriptors.z_2;

public final class EnumDescriptorFactory implements wr.a_2 {

    public final z_2 owner;
    public final String name;

    public EnumDescriptorFactory(z_2 owner, String name) {
        super();
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Object a() {
        k1_2 descriptor = owner.b;
        // The built descriptor is not stored on owner, so every call without a preset builds a new
        // one.
        if (descriptor == null) {
            int length = owner.a.length;
            descriptor = new x_2(name, length);
            Enum[] values = owner.a;
            for (Enum entry : values) {
                descriptor.b(entry.name(), false);
            }
        }
        return descriptor;
    }
}
