/*
 * A function object with two jobs, chosen by kind. Kind 0 copies an e1_2 serializer's annotation
 * list into a descriptor builder. Any other kind maps an i1.b_2 offset to a new one through
 * logic.c.
 */
package descriptors;

import java.util.List;

import descriptors.e1_2;

public final class DescriptorBuilderFunction implements wr.l_2 {
   public final int kind;
   public final Object arg;

   public DescriptorBuilderFunction(Object arg, int kind) {
      super();
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final Object i(Object value) {
      switch (kind) {
         case 0: {
            e1_2 serializer = (e1_2) arg;
            kv.a_2 builder = (kv.a_2) value;
            xr.m_2.e(builder, "$this$buildSerialDescriptor");
            List annotations = serializer.b;
            xr.m_2.e(annotations, "<set-?>");
            // The builder receives the same list reference as serializer.b, so both point at one
            // list.
            builder.b = annotations;
            return ir.e0_2.a;
         }
         default: {
            x.b2_2 logic = (x.b2_2) arg;
            i1.b_2 offset = (i1.b_2) value;
            // logic.c gets logic.k, the incoming packed offset and logic.j, and its result is
            // wrapped in a new i1.b_2.
            long result = logic.c(logic.k, offset.a, logic.j);
            return new i1.b_2(result);
         }
      }
   }
}
