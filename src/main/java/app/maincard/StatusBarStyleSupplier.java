/*
 * Supplier whose captured kind chooses the result: kind 0 resolves the current palette's
 * background colour at call time, and any other kind returns the serializer for the status bar
 * style type.
 */
package app.maincard;

import com.allevan.lorroren.color.ColorPalette;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.list.initializer.ListData;

import functions.Supplier;

import reflection.KProperty;

public final class StatusBarStyleSupplier implements Supplier {
  public final int $capturedKind;

  public StatusBarStyleSupplier(final int $kind) {
    this.$capturedKind = $kind;
  }

  @Override
  public final java.lang.Object invoke() {
    switch (this.$capturedKind)
    {
      case 0:
        {
          KProperty<java.lang.Object>[] properties = MainCardOwner.delegatedProperties;
          return ColorPalette.current.background.resolve();
        }
      default:
        {
          ListData.Companion companion = ListData.Companion;
          return DefaultColors.StatusBar.Style.Companion.serializer();
        }
    }
  }
}
