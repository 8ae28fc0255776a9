/*
 * Runs one of two deferred actions chosen by the constructor's index, with first and second
 * holding the objects that action needs: a fragment and a search for index 0, and a modifier and a
 * node for any other index.
 */
package app.lists;

import com.allevan.lorroren.lists.Search;

import app.navigation.RouteNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.render2.q_2;

import b2.e0_2;

/**
 * Deferred actions for the list search and for layout updates, selected by index.
 */
public final class DeferredAction implements Function0 {
  @Override
  public final Object invoke() {
    switch (idx) {
      case 0: {
        BaseListFragment fragment = (BaseListFragment) first;
        Search search = (Search) second;
        RouteNavigator.navigate((RouteNavigator) fragment.routeNavigator.getValue(), search.route, fragment);
        return Unit.INSTANCE;
      }
      default: {
        q_2 modifier = (q_2) first;
        e0_2 node = (e0_2) second;
        // The value is computed when invoke runs, so it reflects the node's layout direction at
        // that moment rather than at construction.
        modifier.O = modifier.J.a(node.s.i(), node.getLayoutDirection(), node);
        return Unit.INSTANCE;
      }
    }
  }

  public final int idx;
  public final Object first;
  public final Object second;

  public DeferredAction(int i, Object obj, Object obj2) {
    this.idx = i;
    this.first = obj;
    this.second = obj2;
  }
}
