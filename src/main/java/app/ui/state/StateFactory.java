/*
 * Builds a new g0.d0_2 on every call from the current values of both holders and a count taken
 * from countSupplier, which runs again each time.
 */
package app.ui.state;

import app.compose.u1_2;

public final class StateFactory implements wr.a_2 {
   public final u1_2 rowsState;
   public final u1_2 builderState;
   public final wr.a_2 countSupplier;

   public StateFactory(u1_2 rowsState, u1_2 builderState, wr.a_2 countSupplier) {
      this.rowsState = rowsState;
      this.builderState = builderState;
      this.countSupplier = countSupplier;
   }

   @Override
   public final Object a() {
      return new g0.d0_2((wr.r_2)this.rowsState.getValue(), (wr.l_2)this.builderState.getValue(), ((Number)this.countSupplier.a()).intValue());
   }
}
