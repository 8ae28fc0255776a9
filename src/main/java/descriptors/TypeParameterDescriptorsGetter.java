/*
 * Collects the descriptors of the owner's generated type-parameter serializers, keeping their
 * order, and passes the list to g1_2.b.
 */
package descriptors;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import descriptors.d0_2;
import descriptors.g1_2;
import descriptors.k1_2;

public final class TypeParameterDescriptorsGetter implements wr.a_2 {
   public final k1_2 owner;

   public TypeParameterDescriptorsGetter(k1_2 owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final Object a() {
      d0_2 generatedSerializer = owner.b;
      ArrayList list = null;
      KSerializer[] serializers;
      if (generatedSerializer != null) {
         serializers = generatedSerializer.typeParametersSerializers();
         if (serializers != null) {
            // Sized exactly to the serializer count, so no resizing happens while filling.
            ArrayList descriptors = new ArrayList(serializers.length);

            for (KSerializer serializer : serializers) {
               descriptors.add(serializer.getDescriptor());
            }
            list = descriptors;
         }
      }

      // list stays null when there is no generated serializer or it returns no array, so g1_2.b
      // then receives null rather than an empty list.
      return g1_2.b(list);
   }
}
