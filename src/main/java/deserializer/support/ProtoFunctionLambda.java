/*
 * Selector 0 maps a name to its functions. The bytes stored under that name in the proto maps' a
 * map are parsed into protos with mt.i.R. Each proto is deserialized by the scope's member
 * deserializer and dropped unless the scope's r check accepts it. The survivors go to j with the
 * name and are returned through i8.k_2.b. Any other selector adds the stored string to a builder
 * argument through a.
 */
package deserializer.support;

import deserializer.support.e0_2;
import deserializer.support.w_2;
import gu.w_2$b_2$a;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jt.s0_2;
import jt.z0_2;

public final class ProtoFunctionLambda implements wr.l_2 {
    public final int kind;
    public final Object arg;

    public ProtoFunctionLambda(Object obj, int kind) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0: {
                w_2.b_2 protoMaps = (w_2.b_2) this.arg;
                rt.f_2 name = (rt.f_2) obj;
                LinkedHashMap functionProtos = protoMaps.a;
                st.b_2 parser = mt.i.R;
                w_2 scope = protoMaps.this$0;
                byte[] bytes = (byte[]) functionProtos.get(name);
                List list;
                // A name with no stored bytes falls back to the shared jr.y_2.s list, and j is
                // still called.
                if (bytes != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    // Parsing goes through a w_2$b_2$a built from the parser, stream and scope,
                    // then through tu.p_2.i and tu.t_2.n.
                    list = tu.t_2.n(tu.p_2.i(new w_2$b_2$a(parser, stream, scope)));
                } else {
                    list = jr.y_2.s;
                }
                // Sized to the proto count; filtering can leave fewer entries.
                ArrayList functions = new ArrayList<>(list.size());
                for (mt.i proto : (List<mt.i>) list) {
                    eu.h0_2 memberDeserializer = scope.b.i;
                    e0_2 function = memberDeserializer.e(proto);
                    // Only functions the scope accepts are kept
                    if (!scope.r(function)) {
                        function = null;
                    }
                    if (function != null) {
                        functions.add(function);
                    }
                }
                // j receives only the accepted functions, together with the name, before they are
                // wrapped.
                scope.j(functions, name);
                return i8.k_2.b(functions);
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
