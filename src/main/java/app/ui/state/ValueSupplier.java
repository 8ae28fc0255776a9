/*
 * Chooses a supplier by kind: 0 returns the g0.e_2 source's n(), 1 the current time in the gq.b_2
 * source's zone h, and every other kind the largest a.i_3.c() among the items of an l2.q_2 source.
 */
package app.ui.state;

import java.time.ZonedDateTime;
import java.util.ArrayList;

public final class ValueSupplier implements wr.a_2 {
   public final int kind;
   public final Object source;

   public ValueSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object a() {
      switch (this.kind) {
         case 0:
            return ((g0.e_2)this.source).n();
         case 1:
            return ZonedDateTime.now(((gq.b_2)this.source).h);
         default:
            ArrayList items = ((l2.q_2)this.source).e;
            Object best;
            // pick the item with the largest value, or 0 when there is none
            if (items.isEmpty()) {
               best = null;
            } else {
               best = items.get(0);
               float bestValue = ((l2.t_2)best).a.i_3.c();
               int lastIndex = hv.d_2.l(items);
               int index = 1;
               if (1 <= lastIndex) {
                  while (true) {
                     Object candidate = items.get(index);
                     float candidateValue = ((l2.t_2)candidate).a.i_3.c();
                     // Only a strictly larger value replaces the best, so with values 2, 5, 5 the
                     // first 5 is kept; Float.compare ranks NaN above every number.
                     if (Float.compare(bestValue, candidateValue) < 0) {
                        best = candidate;
                        bestValue = candidateValue;
                     }

                     if (index == lastIndex) {
                        break;
                     }

                     index++;
                  }
               }
            }

            l2.t_2 top = (l2.t_2)best;
            // c() is read again on the chosen item rather than reusing bestValue.
            return top != null ? top.a.i_3.c() : 0.0F;
      }
   }
}
