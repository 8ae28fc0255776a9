/*
 * Lambda that calls the renderer's Content with the stored style and flags, ignoring the incoming
 * int argument.
 */
package textstyle;

import analytics2.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.n_2;

import y0.d_2;

public final class ContentSlotStyled implements Function2 {
  public final IKViewBuilder renderer;
  public final d_2 style;
  public final int flags;
  @Override
  public final Object invoke(Object p1, Object p2) {
    n_2 composer = (n_2)p1;
    ((Number)p2).intValue();
    // Sets bit 0 before calling x0_2.d, e.g. stored flags 6 become 7.
    int changed = x0_2.d(this.flags | 1);
    this.renderer.Content(this.style, composer, changed);
    return Unit.INSTANCE;
  }
  public ContentSlotStyled(IKViewBuilder renderer, d_2 style, int flags) {
    this.renderer = renderer;
    this.style = style;
    this.flags = flags;
  }
}
