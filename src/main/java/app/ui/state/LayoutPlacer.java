/*
 * Places a list of measured items through a ChildPlacer, setting the scope's s flag to true only
 * while that placement runs, and then reads the value of scope.
 */
package app.ui.state;

import java.util.ArrayList;

import androidx.compose.ui.layout.Placeable;

import app.compose.u1_2;

public final class LayoutPlacer implements wr.l_2 {
   public final u1_2 scope;
   public final ArrayList children;

   public LayoutPlacer(u1_2 scope, ArrayList children) {
      this.scope = scope;
      this.children = children;
   }

   @Override
   public final Object i(Object value) {
      Placeable.PlacementScope placementScope = (Placeable.PlacementScope)value;
      ChildPlacer placer = new ChildPlacer(this.children);
      placementScope.s = true;
      placer.i(placementScope);
      placementScope.s = false;
      this.scope.getValue();
      return ir.e0_2.a;
   }
}
