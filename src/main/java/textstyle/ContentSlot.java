/*
 * Compose slot that calls the stored content's o with flags 0 when composer.B accepts the change
 * bits, and calls composer.u otherwise.
 */
package textstyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.n_2;

import y0.d_2;

public final class ContentSlot implements Function2 {
  public final d_2 content;
  @Override
  public final Object invoke(Object p1, Object p2) {
    n_2 composer = (n_2) p1;
    int changed = (Integer) p2;
    if (composer.B(changed & 1, (changed & 3) != 2)) {
      // Zero flags are passed whatever changed holds.
      Integer flags = 0;
      this.content.o(composer, flags);
    } else {
      composer.u();
    }
    return Unit.INSTANCE;
  }
  public ContentSlot(d_2 content) {
    this.content = content;
  }
}
