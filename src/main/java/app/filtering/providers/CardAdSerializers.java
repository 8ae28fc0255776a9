/*
 * Supplies on demand the filtering predicate serializer, list-wrapped serializers for card ad and
 * tab bar items, or a default secondary color variant, chosen by the constructor's index; any
 * index other than 0 to 2 returns the color.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.tabBar.TabBarData;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetParameters;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers for serializers and default colors, selected by index.
 */
public final class CardAdSerializers implements Function0 {
  @Override
  public final Object invoke() {
    switch (idx) {
      case 0:
        return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
      case 1:
        return new mv.e_2<>(CardAdWidgetParameters.Ad.$serializer.INSTANCE);
      case 2:
        return new mv.e_2<>(TabBarData.Item.$serializer.INSTANCE);
      default:
        // defaultColors() is called on every invoke; nothing is cached here.
        return com.allevan.lorroren.color.ColorScope.Defaults.defaultColors().secondaryColors.variant;
    }
  }

  public final int idx;

  public CardAdSerializers(int i) {
    this.idx = i;
  }
}
