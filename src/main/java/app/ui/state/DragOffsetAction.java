package app.ui.state;

public final class DragOffsetAction implements wr.p_2 {
   public final xr.b0_2 target;
   public final g0.p0_2 scrollState;

   public DragOffsetAction(xr.b0_2 target, g0.p0_2 scrollState) {
      this.target = target;
      this.scrollState = scrollState;
   }

   @Override
   public final Object o(Object value, Object velocity) {
      float newValue = ((Float)value).floatValue();
      ((Number)velocity).floatValue();
      // scroll by the change since the last call and keep track of what was consumed
      float delta = newValue - this.target.s;
      delta = this.scrollState.a.a(delta);
      xr.b0_2 previous = this.target;
      previous.s += delta;
      return ir.e0_2.a;
   }
}
