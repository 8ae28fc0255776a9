/*
 * Supplies the child serializers reported by the owner's generated serializer. It falls back to
 * the shared l1_2.a value when there is no generated serializer or it returns null.
 */
package descriptors;

import kotlinx.serialization.KSerializer;

import descriptors.d0_2;
import descriptors.k1_2;
import descriptors.l1_2;

public final class ChildSerializersGetter implements wr.a_2 {
   public final k1_2 owner;

   public ChildSerializersGetter(k1_2 owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final Object a() {
      Object private_info = null;
      k1_2 owner = this.owner;
      d0_2 generatedSerializer = owner.b;
      if (generatedSerializer != null) {
         KSerializer[] serializers;
         if ((serializers = generatedSerializer.childSerializers()) != null) {
            private_info = serializers;
         }
      }

      // Both failure paths above leave private_info null, so callers receive l1_2.a instead of
      // null.
      if (private_info == null) {
         private_info = l1_2.a;
      }

      return private_info;
   }
}
