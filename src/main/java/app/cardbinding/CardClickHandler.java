/*
 * Touch callback for an image card that hands the card's item to the holder's item-selected
 * callback, then records the item's tap analytics if it has any. The holder and item are captured
 * at construction and read on every touch.
 */
package app.cardbinding;

import android.view.MotionEvent;

import app.analytics.WidgetEventAnalytics;
import app.metrics.MetricsService;

import kotlin.Unit;

import dependencies.AppDependencies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import parameters.ArgsHolder;

import resolution.Resolution;

import kotlin.jvm.internal.Intrinsics;

public final class CardClickHandler
  implements
    Function1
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
    // The motion event is only null-checked; its position and action are never read.
    Intrinsics.checkNotNullParameter((MotionEvent) a, "it");
    Function1<ImageCollectionAdapter.ImageItem, Unit> onItemClick = cardHost.getOnItemSelected();
    ImageCollectionAdapter.ImageItem item = this.cardState;
    onItemClick.invoke(item);
    WidgetEventAnalytics trackingSession = item.getOnTapAnalytics();
    // MetricsService is resolved from the app-wide dependency container on each tap, and only when
    // the item carries tap analytics.
    if (trackingSession != null) {
      ((MetricsService) Resolution.unwrap(
          AppDependencies.instance().resolve(Reflection.getOrCreateKotlinClass(MetricsService.class), Unit.INSTANCE, new ArgsHolder())))
          .track(trackingSession);
    }
    return Unit.INSTANCE;
  }

}
