/*
 * Supplies on demand the filtering predicate serializer, a list-wrapped account profile info
 * serializer, the navigation mode serializer, a default tertiary color variant, or an
 * InterestsAction serializer, chosen by the constructor's index. Unlike the sibling classes, the
 * color sits at index 3, and the default branch, reached by any other index, builds a serializer.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.interests.viewmodel.InterestsAction;
import com.allevan.lorroren.tabBar.TabBarData;
import com.allevan.lorroren.widgets.initializer.AccountProfileWidgetParameters;

import iv.h_2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

import xr.f0_2;

/**
 * Lazy initializers for serializers and default colors, selected by index.
 */
public final class InterestsSerializers implements Function0 {
  @Override
  public final Object invoke() {
    switch (idx) {
      case 0:
        return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
      case 1:
        return new mv.e_2<>(AccountProfileWidgetParameters.Info.$serializer.INSTANCE);
      case 2:
        return TabBarData.NavigationMode.Companion.serializer();
      case 3:
        return com.allevan.lorroren.color.ColorScope.Defaults.defaultColors().tertiaryColors.variant;
      default:
        // Built from the class name and key of InterestsAction with empty parameter, serializer
        // and annotation arrays; the name string repeats the class's qualified name.
        return new h_2<>("com.allevan.lorroren.interests.viewmodel.InterestsAction", f0_2.a.b(InterestsAction.class), new es.c_2[0], new KSerializer[0], new Annotation[0]);
    }
  }

  public final int idx;

  public InterestsSerializers(int i) {
    this.idx = i;
  }
}
