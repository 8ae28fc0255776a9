package app.fragment;

import android.view.View;

import app.appcompat.MainActivityBase;
import app.content2.NavigationBarKt;

import com.allevan.lorroren.color.ColorResolver;
import com.allevan.lorroren.color.ColorValue;

import graphics.Insets;

import runtime.Intrinsics;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsState;

/**
 * Applies window insets and fragment colours to the activity, then paints the fragment's
 * background view.
 */
public final class InsetsBackgroundListener
implements
    InsetsListener
{
  public final MainActivityBase controller;
  public final BaseFragment config;
  public final View backgroundView;

  public InsetsBackgroundListener(
      MainActivityBase mainActivityBase,
      BaseFragment baseFragment,
      View view) {
    this.controller = mainActivityBase;
    this.config = baseFragment;
    this.backgroundView = view;
  }

  @Override
  public final WindowInsetsState onApplyWindowInsets(final View view, final WindowInsetsState windowInsets) {
    Intrinsics.checkNotNullParameter(view, "<unused var>");
    Insets insets = windowInsets.impl.getInsets(527);
    Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
    BaseFragment fragment = this.config;
    ColorValue statusBarColor = fragment.getStatusBarColor();
    // Without an explicit status bar colour, the fragment's background colour also fills the
    // status bar.
    Integer statusBarColorInt = statusBarColor != null
        ? new ColorResolver(statusBarColor).resolve()
        : fragment.getBackgroundColor();
    int backgroundColor = fragment.getBackgroundColor();
    boolean lightBars = NavigationBarKt.usesLightBars(fragment);
    // The controller gets the system insets, both colours and the bar style before the background
    // view is repainted.
    controller.applyInsets(insets, statusBarColorInt, backgroundColor, lightBars);
    int viewBackgroundColor = fragment.getBackgroundColor();
    backgroundView.setBackgroundColor(viewBackgroundColor);
    // Returns the consumed state rather than passing the incoming insets on.
    return WindowInsetsState.CONSUMED;
  }

}
