/*
 * Property counterpart of the function lookup. Selector 0 reads the bytes stored under the name in
 * the proto maps' b map and parses them with mt.n_2.V. Each proto is deserialized through f(proto,
 * false). The list then goes to k with the name and is returned through i8.k_2.b. Other selectors
 * add the stored string to a builder.
 */
package deserializer.support;

import deserializer.support.w_2;
import gu.w_2$b_2$a;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jt.s0_2;
import jt.z0_2;

public final class ProtoPropertyLambda implements wr.l_2 {
    public final int kind;
    public final Object arg;

    public ProtoPropertyLambda(Object obj, int kind) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0: {
                w_2.b_2 protoMaps = (w_2.b_2) this.arg;
                rt.f_2 name = (rt.f_2) obj;
                LinkedHashMap propertyProtos = protoMaps.b;
                st.b_2 parser = mt.n_2.V;
                w_2 scope = protoMaps.this$0;
                byte[] bytes = (byte[]) propertyProtos.get(name);
                List list;
                if (bytes != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    list = tu.t_2.n(tu.p_2.i(new w_2$b_2$a(parser, stream, scope)));
                } else {
                    // A missing name uses the shared jr.y_2.s list, so k is still called.
                    list = jr.y_2.s;
                }
                // No filtering step here, so every parsed proto yields exactly one entry.
                ArrayList properties = new ArrayList<>(list.size());
                for (mt.n_2 proto : (List<mt.n_2>) list) {
                    eu.h0_2 memberDeserializer = scope.b.i;
                    properties.add(memberDeserializer.f(proto, false));
                }
                scope.k(properties, name);
                return i8.k_2.b(properties);
            }
            default: {
                String str = (String) this.arg;
                z0_2.a_2.a_3 builder = (z0_2.a_2.a_3) obj;
                xr.m_2.e(builder, "$this$function");
                builder.a(str, s0_2.b);
                return ir.e0_2.a;
            }
        }
    }
}
