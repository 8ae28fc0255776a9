package app.cardbinding;

import android.view.MotionEvent;

import app.analytics.WidgetEventAnalytics;

import base.Unit;

import dependencies.AppDependencies;

import functions.Consumer;

import recipe.TrackingSession;

import runtime.Intrinsics;

public final class CardClickHandler
  implements
    Consumer
{
  public final ImageCollectionAdapter.ImageViewHolder cardHost;
  public final ImageCollectionAdapter.ImageItem cardState;

  public CardClickHandler(
      ImageCollectionAdapter.ImageViewHolder imageViewHolder,
      ImageCollectionAdapter.ImageItem imageItem) {
    this.cardHost = imageViewHolder;
    this.cardState = imageItem;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object a) {
    Intrinsics.checkNotNullParameter((MotionEvent) a, "it");
    Consumer<ImageCollectionAdapter.ImageItem, Unit> onItemClick = cardHost.onItemClick;
    ImageCollectionAdapter.ImageItem item = this.cardState;
    // The click callback runs first, so analytics is tracked only if the callback returns without
    // throwing.
    onItemClick.invoke(item);
    TrackingSession trackingSession = item.trackingSession;
    // Items without a tracking session handle the click without sending any analytics event.
    if (trackingSession != null) {
      WidgetEventAnalytics.track(
          AppDependencies.get(),
          TrackingSession.copyWithDefaults(trackingSession, null, 3));
    }
    return Unit.INSTANCE;
  }

}
