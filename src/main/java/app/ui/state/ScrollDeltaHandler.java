/*
 * Turns a pixel delta into a page step relative to the current page k(), passes the sum through j,
 * and hands the result to the pager's s.
 */
package app.ui.state;

public final class ScrollDeltaHandler implements wr.l_2 {
   public final g0.f1_2 controller;
   public final x.f1_2 density;

   public ScrollDeltaHandler(g0.f1_2 controller, x.f1_2 density) {
      this.controller = controller;
      this.density = density;
   }

   @Override
   public final Object i(Object value) {
      float delta = ((Float)value).floatValue();
      g0.a1_2 pagerState = this.controller.b;
      // turn the pixel delta into a whole number of pages
      int page = zr.b_2.a(pagerState.p() != 0 ? delta / (float)pagerState.p() : 0.0F);
      page = pagerState.j(pagerState.k() + page);
      pagerState.s.k(page);
      return ir.e0_2.a;
   }
}
