/*
 * Supplies on demand the filtering predicate serializer, an AccountProvider.Definition serializer,
 * a navigation mode enum serializer, the default tertiary color variant, the default palette
 * color, or a list-wrapped ticket serializer, chosen by the constructor's index; any index other
 * than 0 to 4 returns the ticket serializer.
 */
package app.filtering.providers;

import com.allevan.lorroren.accountprovider.AccountProvider;
import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.tabBar.TabBarData;
import com.allevan.ticketing.providers.calrerel.data.CalrerelFetchedTickets;

import h1.d0_2;

import iv.d_2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import xr.f0_2;

/**
 * Lazy initializers for serializers and default colors, selected by index.
 */
public final class SummarySerializers implements Function0 {
  @Override
  public final Object invoke() {
    switch (idx) {
      case 0:
        return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
      case 1:
        return new d_2<>(f0_2.a.b(AccountProvider.Definition.class), new Annotation[0]);
      case 2:
        // Assembled here from the enum's name, its constants, the serial names "embedded" and
        // "routing" and two null annotation entries, rather than taken from the companion as
        // InterestsSerializers does.
        return d0_2.c("com.allevan.lorroren.tabBar.TabBarData.NavigationMode", TabBarData.NavigationMode.values(), new String[]{"embedded","routing"}, new Annotation[][]{null,null});
      case 3:
        return com.allevan.lorroren.color.ColorScope.Defaults.defaultColors().tertiaryColors.variant;
      case 4:
        return com.allevan.lorroren.color.ColorPalette.DEFAULT.color.resolve();
      default:
        return new mv.e_2<>(CalrerelFetchedTickets.Ticket.$serializer.INSTANCE);
    }
  }

  public final int idx;

  public SummarySerializers(int i) {
    this.idx = i;
  }
}
