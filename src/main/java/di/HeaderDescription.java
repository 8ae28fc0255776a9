/*
 * Semantics lambda that sets the header view's content description to the stored string each time
 * it runs; the receiver is only null-checked.
 */
package di;

import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

import i2.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderDescription implements Function1 {
  public final WidgetCollectionHeaderView header;
  public final String description;
  @Override
  public final Object invoke(Object it) {
    h0_2 receiver = (h0_2)it;
    int version = WidgetCollectionHeaderView.VERSION;
    // A null receiver throws here before the description is set, even though the receiver is not
    // used further.
    Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
    this.header.setContentDescription(this.description);
    return Unit.INSTANCE;
  }
  public HeaderDescription(WidgetCollectionHeaderView header, String description) {
    this.header = header;
    this.description = description;
  }
}
