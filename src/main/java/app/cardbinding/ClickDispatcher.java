package app.cardbinding;

import android.view.View;

import app.modules2.BadgeViewData;
import app.sheet.bindings.BadgeBinder;

import base.Unit;

import functions.Consumer;

import layout.LayoutInstance;

import runtime.Intrinsics;

import screens.Navigator;

public final class ClickDispatcher
implements
    Consumer
{
  public final int $capturedKind;

  public final java.lang.Object $capturedSource;
  public final java.lang.Object $capturedExtra;

  public ClickDispatcher(
      final int $kind,
      final java.lang.Object $source,
      final java.lang.Object $extra) {
    this.$capturedKind = $kind;
    this.$capturedSource = $source;
    this.$capturedExtra = $extra;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object a) {
    // With kind 0, source is the image collection screen and extra is a layout instance. Any other
    // kind expects a badge binder and its badge data.
    switch (this.$capturedKind)
    {
      case 0:
        {
          Navigator navigator = (ImageCollectionScreen) this.$capturedSource;
          LayoutInstance layoutInstance = (LayoutInstance) this.$capturedExtra;
          ImageCollectionAdapter.ImageItem item = (ImageCollectionAdapter.ImageItem) a;
          Intrinsics.checkNotNullParameter(item, "it");
          // Opens the clicked item's destination within the captured layout instance.
          navigator.navigate(item.destination, layoutInstance);
          return Unit.INSTANCE;
        }
      default:
        {
          BadgeBinder binder = (BadgeBinder) this.$capturedSource;
          BadgeViewData badgeData = (BadgeViewData) this.$capturedExtra;
          Intrinsics.checkNotNullParameter((View) a, "it");
          // The clicked view is only null-checked; the handler receives the captured badge data
          // instead.
          binder.onBadgeClick.invoke(badgeData);
          return Unit.INSTANCE;
        }
    }
  }

}
