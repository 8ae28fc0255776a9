/*
 * A no-argument task with two jobs, chosen by kind. Kind 0 builds a descriptor named serialName
 * with no type parameters and hands its builder to a kind-0 DescriptorBuilderFunction, which
 * attaches the serializer's annotations. Any other kind calls a two-argument block with a pair's e
 * and f fields.
 */
package descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

import descriptors.e1_2;

public final class LazyDescriptorTask implements wr.a_2 {

   public final Object first;
   public final Object second;
   public final int kind;

   public LazyDescriptorTask(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object a() {
      switch (kind) {
         case 0: {
            String serialName = (String) first;
            e1_2 serializer = (e1_2) second;
            return kv.h_2.c(serialName, kv.j_2.d_2.a, new SerialDescriptor[0], new DescriptorBuilderFunction(serializer, 0));
         }
         default: {
            wr.p_2 block = (wr.p_2) first;
            qm.r_2 pair = (qm.r_2) second;
            block.o(pair.e, pair.f);
            return ir.e0_2.a;
         }
      }
   }
}
