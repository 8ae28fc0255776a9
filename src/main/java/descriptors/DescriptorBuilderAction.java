/*
 * One callable object does one of two unrelated jobs, chosen by kind. Kind 0 adds key and value
 * elements to a serial-descriptor builder from two serializers. Any other kind passes a
 * direction-dependent value built from the incoming delta to target.b.
 */
package descriptors;

import kotlinx.serialization.KSerializer;

public final class DescriptorBuilderAction implements wr.l_2 {

    public final Object first;
    public final Object second;
    public final int kind;

    public DescriptorBuilderAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object i(Object value) {
        switch (kind) {
            case 0: {
                KSerializer keySerializer = (KSerializer) first;
                KSerializer valueSerializer = (KSerializer) second;
                kv.a_2 builder = (kv.a_2) value;
                xr.m_2.e(builder, "$this$buildSerialDescriptor");
                // Key is added before value, so in the built descriptor key takes element index 0
                // and value takes index 1.
                builder.a("key", keySerializer.getDescriptor(), false);
                builder.a("value", valueSerializer.getDescriptor(), false);
                return ir.e0_2.a;
            }
            default: {
                x.y0_2 target = (x.y0_2) first;
                x.b2_2 logic = (x.b2_2) second;
                long delta = ((x.o_2.b_2) value).a;
                // The packed long delta is passed through unchanged. Only the first argument to
                // i1.b_2.a depends on whether logic.d is Horizontal: 1 when it is, 2 otherwise.
                target.b(1, logic.d == x.z0_2.Horizontal ? i1.b_2.a(1, delta) : i1.b_2.a(2, delta));
                return ir.e0_2.a;
            }
        }
    }
}
