/*
 * Function object with two selectors. Selector 0 maps a name to a new f_2 instance. It reads the
 * byte array stored for that name in the proto maps' c map and parses it with the context's
 * extension registry. It then deserializes each annotation and resolves the visibility and name.
 * Finally, a child context over the type parameters supplies the deserializer that fills in the
 * instance. Any other selector treats the argument as a builder and adds the stored string through
 * b.
 */
package deserializer.support;

import eu.m0_2;
import eu.s0_2;

import deserializer.support.f0_2;
import deserializer.support.w_2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jt.z0_2;

public final class DeserializedFunctionLambda implements wr.l_2 {
    public final int kind;
    public final Object arg;

    public DeserializedFunctionLambda(Object obj, int kind) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0: {
                w_2.b_2 protoMaps = (w_2.b_2) this.arg;
                rt.f_2 name = (rt.f_2) obj;
                eu.p_2 context = protoMaps.this$0.b;
                byte[] bytes = (byte[]) ((Map) protoMaps.c).get(name);
                // A name with no stored bytes, or bytes that parse to null, yields null.
                if (bytes != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    st.f_2 extensionRegistry = context.a.p;
                    mt.r_2 proto = (mt.r_2) mt.r_2.I.c(stream, extensionRegistry);
                    if (proto != null) {
                        eu.h0_2 memberDeserializer = context.i;
                        eu.p_2 outerContext = memberDeserializer.a;
                        ot.d_2 nameResolver = outerContext.b;
                        ot.h_2 typeTable = outerContext.d;
                        Iterable annotationProtos = proto.C;
                        ArrayList annotationList = new ArrayList<>(jr.p_2.t(annotationProtos, 10));
                        // Each annotation proto is resolved with the outer context's name
                        // resolver, keeping proto order.
                        for (mt.a_2 annotationProto : (Iterable<mt.a_2>) annotationProtos) {
                            eu.g_2 annotationDeserializer = memberDeserializer.b;
                            annotationList.add(annotationDeserializer.a(annotationProto, nameResolver));
                        }
                        // An empty annotation list maps to the shared os.g_2.a_2.a value instead
                        // of a new os.h_2 wrapper.
                        os.g_2 annotations = annotationList.isEmpty() ? os.g_2.a_2.a : new os.h_2(annotationList);
                        ns.o_2 visibility = m0_2.a((mt.x_2) ot.b_2.d.c(proto.v));
                        f0_2 typeAlias = new f0_2(outerContext.a.a, outerContext.c, annotations,
                                eu.i0_2.b(nameResolver, proto.w), visibility, proto, outerContext.b, typeTable,
                                outerContext.e, outerContext.g);
                        List<mt.s_2> typeParameters = proto.x;
                        // The child context is built from the new instance and proto.x, so its
                        // deserializer resolves against that instance's type parameters.
                        s0_2 typeDeserializer = eu.p_2.b(outerContext, typeAlias, typeParameters).h;
                        // h1 has to run after construction, because the deserializer that yields
                        // its three arguments was created with the instance as owner.
                        typeAlias.h1(typeDeserializer.b(),
                                typeDeserializer.d(ot.g_2.p(proto, typeTable), false),
                                typeDeserializer.d(ot.g_2.e(proto, typeTable), false));
                        return typeAlias;
                    }
                }
                return null;
            }
            default: {
                String str = (String) this.arg;
                z0_2.a_2.a_3 builder = (z0_2.a_2.a_3) obj;
                xr.m_2.e(builder, "$this$function");
                // The stored string is added with jt.s0_2.b, the same value the other member
                // builders use.
                builder.b(str, jt.s0_2.b);
                return ir.e0_2.a;
            }
        }
    }
}
