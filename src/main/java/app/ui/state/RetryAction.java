/*
 * Replays owner.g with the stored index and payload each time o runs, using the composer passed to
 * o and a flag word built by i8.x0_2.d from the constant 1 rather than from the passed Integer.
 */
package app.ui.state;

public final class RetryAction implements wr.p_2 {
   public final g0.f0_2 owner;
   public final int index;
   public final Object payload;

   public RetryAction(g0.f0_2 owner, int index, Object payload, int changedFlags) {
      this.owner = owner;
      this.index = index;
      this.payload = payload;
   }

   @Override
   public final Object o(Object first, Object second) {
      q0.n_2 composer = (q0.n_2)first;
      Number flags = (Integer)second;
      flags.intValue();
      int changed = i8.x0_2.d(1);
      g0.f0_2 owner = this.owner;
      int index = this.index;
      Object payload = this.payload;
      owner.g(index, payload, composer, changed);
      return ir.e0_2.a;
   }
}
