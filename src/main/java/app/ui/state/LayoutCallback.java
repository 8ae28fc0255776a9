/*
 * Stores every argument of one call to g0.l_2.a except the composer, and repeats that call each
 * time o runs, using the composer that o receives.
 */
package app.ui.state;

import app.render2.l1_2;

import x.l2_2;

public final class LayoutCallback implements wr.p_2 {
   public final c1.g_2 modifier;
   public final g0.e_2 state;
   public final b0.w0_2 policy;
   public final l2_2 sizing;
   public final boolean flag;
   public final l1_2 shape;
   public final float weight;
   public final g0.p_2 alignment;
   public final u1.a_2 colors;
   public final c1.b_2.b_3 arrangement;
   public final y.o_2 dimensions;
   public final y0.d_2 focus;
   /**
    * Two int flag words handed back to g0.l_2.a on every replay, after passing through i8.x0_2.d.
    */
   public final int changed;
   public final int changed1;

   public LayoutCallback(c1.g_2 modifier, g0.e_2 state, b0.w0_2 policy, l2_2 sizing, boolean flag, l1_2 shape, float weight, g0.p_2 alignment, u1.a_2 colors, c1.b_2.b_3 arrangement, y.o_2 dimensions, y0.d_2 focus, int changed, int changed1) {
      x.z0_2 orientation = x.z0_2.Vertical;
      this.modifier = modifier;
      this.state = state;
      this.policy = policy;
      this.sizing = sizing;
      this.flag = flag;
      this.shape = shape;
      this.weight = weight;
      this.alignment = alignment;
      this.colors = colors;
      this.arrangement = arrangement;
      this.dimensions = dimensions;
      this.focus = focus;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object o(Object first, Object second) {
      x.z0_2 orientation = x.z0_2.Vertical;
      q0.n_2 composer = (q0.n_2)first;
      ((Integer)second).getClass();
      // Only changed gets its lowest bit forced on before i8.x0_2.d, so with changed 4 the call
      // receives 5, while changed1 goes in as stored.
      int updatedChanged = i8.x0_2.d(this.changed | 1);
      int updatedChanged1 = i8.x0_2.d(this.changed1);
      // Argument order must match g0.l_2.a's parameter list exactly, with the composer and the two
      // flag words last.
      g0.l_2.a(this.modifier, this.state, this.policy, this.sizing, this.flag, this.shape, this.weight, this.alignment, this.colors, this.arrangement, this.dimensions, this.focus, composer, updatedChanged, updatedChanged1);
      return ir.e0_2.a;
   }
}
