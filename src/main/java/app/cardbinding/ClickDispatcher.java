/*
 * One click callback class serves two uses, chosen by an integer kind that is captured at
 * construction together with two untyped objects. Kind 0 opens an image item's tap route through
 * the widget's route controller. Every other kind calls a badge callback with its badge data and
 * ignores the clicked view.
 */
package app.cardbinding;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.modules2.BadgeViewData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher
implements
    Function1
{
  /**
   * Only 0 is tested, so any other value, negatives included, selects the badge branch.
   */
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
    // With kind 0, source is the image collection widget and extra is a layout instance. Any other
    // kind expects a badge's click callback and its badge data.
    switch (this.$capturedKind)
    {
      case 0:
        {
          ImageCollectionWidget navigator = (ImageCollectionWidget) this.$capturedSource;
          Fragment layoutInstance = (Fragment) this.$capturedExtra;
          ImageCollectionAdapter.ImageItem item = (ImageCollectionAdapter.ImageItem) a;
          Intrinsics.checkNotNullParameter(item, "it");
          // The captured Fragment is passed with the item's route link to openPath.
          navigator.getRouteController().openPath(item.getOnTapRouteLink(), layoutInstance);
          return Unit.INSTANCE;
        }
      default:
        {
          Function1 onBadgeClick = (Function1) this.$capturedSource;
          BadgeViewData badgeData = (BadgeViewData) this.$capturedExtra;
          Intrinsics.checkNotNullParameter((View) a, "it");
          // The badge data was captured at construction, so each click sends the same object
          // whichever view was tapped.
          onBadgeClick.invoke(badgeData);
          return Unit.INSTANCE;
        }
    }
  }

}
