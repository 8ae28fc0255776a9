/*
 * A predicate over a type. It returns true when the descriptor from n0().q() is non-null and is an
 * a1_2 or a b1_2.
 */
package typechecks;

import iu.c0_2;
import iu.p1_2;

import app.descriptors.a1_2;
import app.descriptors.b1_2;
import app.descriptors.h_2;

import wr.l_2;

import xr.m_2;

public final class ClassOrAliasCheck implements l_2 {
   public static final ClassOrAliasCheck INSTANCE = new ClassOrAliasCheck();

   @Override
   public final Object i(Object value) {
      // The input must be a p1_2; anything else throws ClassCastException before any check runs.
      c0_2 type = (p1_2)value;
      m_2.e(type, "it");
      h_2 descriptor = type.n0().q();
      return descriptor != null && (descriptor instanceof a1_2 || descriptor instanceof b1_2);
   }
}
