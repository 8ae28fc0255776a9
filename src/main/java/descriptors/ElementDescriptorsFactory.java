/*
 * Builds one element descriptor per slot. Each is named from the parent name and the info.e entry
 * at that index, has kind kv.j_2.d_2.a and has no sub-elements.
 */
package descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

import descriptors.x_2;

public final class ElementDescriptorsFactory implements wr.a_2 {
    public final int size;
    public final String name;
    public final x_2 info;

    public ElementDescriptorsFactory(int size, String name, x_2 info) {
        super();
        this.size = size;
        this.name = name;
        this.info = info;
    }

    @Override
    public final Object a() {
        SerialDescriptor[] descriptors = new SerialDescriptor[size];
        for (int i = 0; i < size; i++) {
            // info.e needs at least size entries, or this throws. For example, name "Color" with
            // entry "RED" gives "Color.RED".
            descriptors[i] = kv.h_2.d(name + "." + info.e[i], kv.j_2.d_2.a, new SerialDescriptor[0]);
        }
        return descriptors;
    }
}
