/*
 * Places the children of measured items during layout: for each g0.n_2 item it walks the child
 * list b, builds each position from the int pair in j combined with c, and places the child
 * through n when the item's h flag is set, else through k.
 */
package app.ui.state;

import java.util.List;
import java.util.ArrayList;

import androidx.compose.ui.layout.Placeable;

public final class ChildPlacer implements wr.l_2 {
   public final ArrayList items;

   public ChildPlacer(ArrayList items) {
      this.items = items;
   }

   @Override
   public final Object i(Object value) {
      Placeable.PlacementScope scope = (Placeable.PlacementScope)value;
      ArrayList items = this.items;
      int count = items.size();

      for(int index = 0; index < count; ++index) {
         g0.n_2 page = (g0.n_2)items.get(index);
         List placeables = page.b;
         boolean vertical = page.h;
         // MIN_VALUE in l means the item's position was never assigned, so its offsets are not
         // ready to read.
         if (page.l == Integer.MIN_VALUE) {
            a0.a_2.a("position() should be called first");
         }

         int size = placeables.size();
         int child = 0;

         while(child < size) {
            Placeable placeable = (Placeable)placeables.get(child);
            // The first int fills the high 32 bits and the second the low 32, masked so a negative
            // second value such as -1 cannot overwrite the high half.
            int[] offsets = page.j;
            // offsets store x and y of each placeable side by side
            long offset = w2.i.d((long)offsets[child * 2] << 32 | (long)offsets[child * 2 + 1] & 4294967295L, page.c);
            if (vertical) {
               Placeable.PlacementScope.n(scope, placeable, offset);
            } else {
               Placeable.PlacementScope.k(scope, placeable, offset);
            }

            ++child;
         }
      }

      return ir.e0_2.a;
   }
}
