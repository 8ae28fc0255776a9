/*
 * Compose content lambda that calls renderHeader with its stored HeaderInfo when composer.B
 * accepts the change flags, and calls composer.u otherwise.
 */
package di;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.n_2;

public final class HeaderContent implements Function2 {
  public final WidgetCollectionHeaderView header;
  public final WidgetCollectionConfiguration.Instance.HeaderInfo info;
  @Override
  public final Object invoke(Object p1, Object p2) {
    n_2 composer = (n_2)p1;
    int changed = (Integer)p2;
    int version = WidgetCollectionHeaderView.VERSION;
    // Passes the low bit of changed and whether its low two bits differ from 2, e.g. changed 2
    // gives B(0, false) and changed 3 gives B(1, true).
    if (composer.B(changed & 1, (changed & 3) != 2)) {
      // Passes 0 as the flags, whatever changed holds.
      this.header.renderHeader(this.info, composer, 0);
    } else {
      composer.u();
    }

    return Unit.INSTANCE;
  }
  public HeaderContent(WidgetCollectionHeaderView header, WidgetCollectionConfiguration.Instance.HeaderInfo info) {
    this.header = header;
    this.info = info;
  }
}
