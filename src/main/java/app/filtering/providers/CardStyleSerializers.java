/*
 * Supplies on demand the filtering predicate serializer, a serializer for the
 * CardCollectionItemStyle enum, or the default primary main color, chosen by the constructor's
 * index; any index other than 0 and 1 returns the color.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.widgets.initializer.CardCollectionItemStyle;

import h1.d0_2;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers for serializers and default colors, selected by index.
 */
public final class CardStyleSerializers implements Function0 {
  @Override
  public final Object invoke() {
    switch (idx) {
      case 0:
        return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
      case 1:
        // The name string repeats the enum's fully qualified name, so renaming or moving the enum
        // means editing it too.
        return d0_2.d("com.allevan.lorroren.widgets.initializer.CardCollectionItemStyle", CardCollectionItemStyle.values());
      default:
        return com.allevan.lorroren.color.ColorScope.Defaults.defaultColors().primaryColors.main;
    }
  }

  public final int idx;

  public CardStyleSerializers(int i) {
    this.idx = i;
  }
}
