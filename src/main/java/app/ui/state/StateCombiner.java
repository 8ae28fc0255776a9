/*
 * Builds a fresh g0.f0_2 on each call from the owner, the content currently in state, and a t1_2
 * pairing that content with the range read from owner.d.f.
 */
package app.ui.state;

import app.ui.lambdas.t1_2;

public final class StateCombiner implements wr.a_2 {
   public final q0.o0_2 state;
   public final g0.e_2 owner;

   public StateCombiner(q0.o0_2 state, g0.e_2 owner) {
      this.state = state;
      this.owner = owner;
   }

   @Override
   public final Object a() {
      g0.d0_2 content = (g0.d0_2)this.state.getValue();
      g0.e_2 owner = this.owner;
      ds.d_2 range = (ds.d_2)owner.d.f.getValue();
      t1_2 keyMap = new t1_2(range, content);
      return new g0.f0_2(owner, content, keyMap);
   }
}
