/*
 * Touch callback that plays a press animation on a captured ConstraintLayout for every motion
 * event, whichever view received it.
 */
package app.cardbinding;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.content2.ViewUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintTouchHandler
  implements
    Function2
{
  public final ConstraintLayout layout;

  public ConstraintTouchHandler(ConstraintLayout constraintLayout) {
    this.layout = constraintLayout;
  }

  @Override
  public final java.lang.Object invoke(
      final java.lang.Object a,
      final java.lang.Object b) {
    View view = (View) a;
    MotionEvent motionEvent = (MotionEvent) b;
    Intrinsics.checkNotNullParameter(view, "<unused var>");
    Intrinsics.checkNotNullParameter(motionEvent, "event");
    ConstraintLayout layout = this.layout;
    // A null captured layout fails here with a NullPointerException before the animation is
    // attempted.
    Intrinsics.checkNotNull(layout);
    ViewUtils.animatePress(layout, motionEvent);
    // Returning false reports the event as not consumed.
    return java.lang.Boolean.FALSE;
  }

}
