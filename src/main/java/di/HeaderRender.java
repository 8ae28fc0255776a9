/*
 * Lambda that renders the header with its stored HeaderInfo, passing flags from x0_2.d(1) and
 * ignoring the incoming int.
 */
package di;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

import analytics2.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.n_2;

public final class HeaderRender implements Function2 {
  public final WidgetCollectionHeaderView header;
  public final WidgetCollectionConfiguration.Instance.HeaderInfo info;
  @Override
  public final Object invoke(Object p1, Object p2) {
    n_2 composer = (n_2)p1;
    ((Number)p2).intValue();
    int version = WidgetCollectionHeaderView.VERSION;
    // Always uses the constant 1, because the constructor keeps no flags.
    int changed = x0_2.d(1);
    this.header.renderHeader(this.info, composer, changed);
    return Unit.INSTANCE;
  }
  // The flags argument is not stored.
  public HeaderRender(WidgetCollectionHeaderView header, WidgetCollectionConfiguration.Instance.HeaderInfo info, int flags) {
    this.header = header;
    this.info = info;
  }
}
