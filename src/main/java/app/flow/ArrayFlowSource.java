/*
 * Turns a stored object array into a Flow. Each run call hands a fresh copy of the array to a new
 * l_2, so later writes to the field's array do not reach flows already built.
 */
package app.flow;

import av.Flow;
import av.l_2;

import java.util.Arrays;

public final class ArrayFlowSource implements FlowSource {
    public final Object[] values;

    public ArrayFlowSource(Object[] values) {
        this.values = values;
    }

    @Override
    public final Flow run() {
        Object[] src;
        int _size;
        src = this.values;
        _size = src.length;
        return new l_2(Arrays.copyOf(src, _size));
    }
}
