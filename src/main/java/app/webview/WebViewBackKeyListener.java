package app.webview;

import android.view.KeyEvent;
import android.view.View;

import com.allevan.lorroren.webview.ui.SafeWebView;

/**
 * Goes back in the web view history when the back key is released.
 */
public final class WebViewBackKeyListener implements View.OnKeyListener {
  public final SafeWebView webView;

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    // Key code 4 is back and action 1 is key up; with no history, returning false lets the back
    // press reach other handlers.
    if (keyCode == 4 && keyEvent.getAction() == 1 && this.webView.canGoBack()) {
      this.webView.goBack();
      return true;
    }

    return false;
  }

  public WebViewBackKeyListener(SafeWebView safeWebView) {
    this.webView = safeWebView;
  }
}
