/*
 * Places the stored children inside a placement scope. Each call filters the entries against the
 * owner's visibility supplier, then places every remaining placeable at the offset its supplier
 * yields.
 */
package app.layout3;

import androidx.compose.ui.layout.t_2;
import java.util.ArrayList;
import java.util.List;

public final class PlacementUpdater implements wr.l_2 {
   public final List entries;
   public final PlacementOwner owner;

   public PlacementUpdater(List entries, PlacementOwner owner) {
      this.entries = entries;
      this.owner = owner;
   }

   @Override
   public final Object i(Object o) {
      t_2.a_2 scope = (t_2.a_2)o;
      // The supplier is read on each call, so a change in visibility shows up at the next
      // placement pass.
      wr.a_2<Boolean> visible = this.owner.visible;
      ArrayList placements = PlacementFilter.filter(this.entries, visible);
      // A null filter result places nothing, but the call still returns ir.e0_2.a.
      if (placements != null) {
         int size = placements.size();
         for (int index = 0; index < size; index++) {
            ir.n_2 pair = (ir.n_2)placements.get(index);
            t_2 placeable = (t_2)pair.s;
            // Each pair holds the placeable in s and an optional offset supplier in t.
            wr.a_2 offsetSupplier = (wr.a_2)pair.t;
            // Entries without an offset supplier are placed at the origin.
            t_2.a_2.g(scope, placeable, offsetSupplier != null ? ((w2.i)offsetSupplier.a()).a : 0L);
         }
      }

      return ir.e0_2.a;
   }
}
