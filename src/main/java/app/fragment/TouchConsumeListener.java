package app.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumeListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(final View view, final MotionEvent event) {
    // Returning true consumes every touch, so it never reaches the views beneath.
    return true;
  }
}
