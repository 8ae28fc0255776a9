/*
 * Picks one of three mappings by kind: 0 returns ir.e0_2.a, 1 returns the a field of an mj.g_2
 * after xr.m_2.e, and any other kind unpacks an i1.b_2 into a u.n_2.
 */
package app.ui.state;

import androidx.compose.ui.layout.Placeable;

public final class ModifierMapper implements wr.l_2 {
   public final int kind;

   public ModifierMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object i(Object value) {
      switch (this.kind) {
         case 0:
            Placeable.PlacementScope scope = (Placeable.PlacementScope)value;
            return ir.e0_2.a;
         case 1:
            mj.g_2 wrapper = (mj.g_2)value;
            xr.m_2.e(wrapper, "");
            Object content = wrapper.a;
            return content;
         default:
            // Bits are reinterpreted, not converted, so a high half of 0x3F800000 yields 1.0f.
            long packed = ((i1.b_2)value).a;
            // the high and low 32 bits hold the two float components
            return new u.n_2(Float.intBitsToFloat((int)(packed >> 32)), Float.intBitsToFloat((int)(packed & 4294967295L)));
      }
   }
}
