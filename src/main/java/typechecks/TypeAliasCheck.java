/*
 * A predicate over a type. It holds only when the n0().q() descriptor is a b1_2 whose g_6() result
 * is an a1_2; a null descriptor or any other type gives false.
 */
package typechecks;

import iu.c0_2;
import iu.p1_2;

import app.descriptors.a1_2;
import app.descriptors.b1_2;
import app.descriptors.h_2;

import wr.l_2;

import xr.m_2;

public final class TypeAliasCheck implements l_2 {
   public static final TypeAliasCheck INSTANCE = new TypeAliasCheck();

   @Override
   public final Object i(Object value) {
      c0_2 type = (p1_2)value;
      m_2.e(type, "it");
      h_2 descriptor = type.n0().q();
      boolean result;
      // instanceof is false for null, so a null g_6() result also yields false.
      if (descriptor != null && descriptor instanceof b1_2 && ((b1_2)descriptor).g_6() instanceof a1_2) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
