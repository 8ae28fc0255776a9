/*
 * Window insets listener through which a fragment drives the activity's window styling. It reads
 * the current insets and takes status bar and background colours from the fragment. It passes
 * those, with a light-bars flag, to the activity, then paints a captured view with the fragment's
 * background colour.
 */
package app.fragment;

import android.view.View;

import app.appcompat.MainActivityBase;
import app.content2.NavigationBarKt;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsBackgroundListener
implements
    OnApplyWindowInsetsListener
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
  public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
    Intrinsics.checkNotNullParameter(view, "<unused var>");
    Insets insets = windowInsets.getInsets(527);
    Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
    BaseFragment fragment = this.config;
    // A fragment gone from its activity (a page replaced since) no longer colours the window.
    if (!fragment.isAdded()) return windowInsets;
    // The status bar uses the fragment's override colour when one is set and its background colour
    // otherwise, so with no override both colours match.
    Integer statusBarColorInt = fragment.getStatusBarColorOverride() != null
        ? fragment.getStatusBarColorOverride()
        : fragment.getBackgroundColor();
    int backgroundColor = fragment.getBackgroundColor();
    boolean lightBars = NavigationBarKt.usesLightBars(fragment);
    controller.configureWindow(insets, statusBarColorInt, backgroundColor, lightBars);
    int viewBackgroundColor = fragment.getBackgroundColor();
    backgroundView.setBackgroundColor(viewBackgroundColor);
    // Returning CONSUMED leaves no insets for child views once styling is applied, while the early
    // return for a detached fragment passes the original insets on.
    return WindowInsetsCompat.CONSUMED;
  }

}
