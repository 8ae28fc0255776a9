/*
 * Applies a scroll delta to a g0.a1_2 state and returns the part used. Fractions carry over in
 * i_3, and the whole-pixel step is bounded by h and g and recorded in j, F and G. The step is then
 * applied by shifting the current and previous layout info, or else through the offset fraction
 * and a remeasure request.
 */
package app.ui.state;

import app.compose.v3_2;

public final class DragHandler implements wr.l_2 {
   public final g0.a1_2 state;

   public DragHandler(g0.a1_2 state) {
      this.state = state;
   }

   @Override
   public final Object i(Object value) {
      Float delta = (Float)value;
      Number original = delta;
      float consumed = delta;
      g0.a1_2 pager = this.state;
      long position = dr.e_2.b(pager);
      // keep the fractional part of the scroll for the next call
      float accumulated = pager.i_3 + consumed;
      // Whatever zr.b_2.b returns, the difference is stored back, so no part of a delta is lost
      // between calls.
      long rounded = zr.b_2.b(accumulated);
      pager.i_3 = accumulated - (float)rounded;
      // Deltas under 1e-4 in size change nothing but the remainder and are returned whole.
      if (!(Math.abs(consumed) < 1.0E-4F)) {
         long target = position + rounded;
         long clamped = ds.i.i(target, pager.h, pager.g);
         boolean wasClamped;
         if (target != clamped) {
            wasClamped = true;
         } else {
            wasClamped = false;
         }

         long applied = clamped - position;
         pager.j = (float)applied;
         long distance = Math.abs(applied);
         if (distance != 0L) {
            pager.F.setValue(pager.j > 0.0F);
            pager.G.setValue(pager.j < 0.0F);
         }

         int appliedPixels = (int)applied;
         g0.l0_2 layoutInfo = (g0.l0_2)pager.p.getValue();
         g0.l0_2 shifted = layoutInfo.o(-appliedPixels);
         if (shifted != null && pager.b != null) {
            g0.l0_2 shiftedPrevious = pager.b.o(-appliedPixels);
            if (shiftedPrevious != null) {
               pager.b = shiftedPrevious;
            } else {
               shifted = null;
            }
         }

         if (shifted != null) {
            pager.h(shifted, pager.a, true);
            pager.B.setValue(ir.e0_2.a);
         } else {
            // the layout could not be shifted in place, so move the offset and remeasure
            g0.o0_2 scrollPosition = pager.d;
            g0.a1_2 owner = scrollPosition.a;
            v3_2 offsetFraction = scrollPosition.c;
            float fraction = 0.0F;
            // A zero p() leaves the fraction at 0 instead of dividing by zero; 30 pixels over a
            // p() of 300 adds 0.1.
            if (owner.p() != 0) {
               fraction = (float)appliedPixels / (float)owner.p();
            }

            offsetFraction.d(offsetFraction.h() + fraction);
            z1.o0_2 remeasurement = (z1.o0_2)pager.x_3.getValue();
            if (remeasurement != null) {
               remeasurement.m();
            }
         }

         // From position 100, a step of 8 that ds.i.i bounds to 105 applies 5 and returns 5;
         // without bounding, the original delta, fraction included, is returned.
         consumed = (wasClamped ? Long.valueOf(applied) : original).floatValue();
      }

      return consumed;
   }
}
