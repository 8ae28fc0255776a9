/*
 * Rewrites a run of ranges one call at a time, keeping in the shared flag whether the previous
 * range equalled target. Calls must therefore come in sequence order, and the flag carries state
 * across them.
 */
package app.layout3;

import app.ui.bind.l1_2;

public final class SelectionMapper implements wr.l_2 {
   public final xr.a0_2 flag;
   public final l2.b_2.c_2 target;
   public final l1_2 fallback;

   public SelectionMapper(xr.a0_2 flag, l2.b_2.c_2 target, l1_2 fallback) {
      this.flag = flag;
      this.target = target;
      this.fallback = fallback;
   }

   @Override
   public final Object i(Object o) {
      l2.b_2.c_2 range = (l2.b_2.c_2)o;
      xr.a0_2 fixed = this.flag;
      l2.b_2.c_2 target = this.target;
      l2.b_2.c_2 result;
      // After the target range was seen, a styled range spanning the same bounds gets the fallback style.
      if (fixed.s && range.a instanceof l1_2 && range.b == target.b && range.c == target.c) {
         l1_2 style = this.fallback;
         if (style == null) {
            // A null fallback is replaced by a newly built l1_2 with zero and null arguments.
            style = new l1_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
         }

         result = new l2.b_2.c_2<>(style, range.b, range.c);
      } else {
         result = range;
      }

      // The flag is set after the result is chosen, so the test above sees the previous range. For
      // ranges [target, X], where X holds an l1_2 with target's b and c, the first call returns
      // target unchanged and the second returns X restyled.
      fixed.s = target.equals(range);
      return result;
   }
}
