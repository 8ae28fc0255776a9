package app.webview;

import android.webkit.DownloadListener;

import androidx.lifecycle.s_2;

import app.container.Container;
import app.dependencies.AppDependencies;

import fa.i;

import analytics2.t1_2;
import analytics2.y0_2;

import kotlin.jvm.internal.Intrinsics;

import uu.q_2;

/**
 * Starts downloads requested by the web view; "data:" URIs are rejected.
 */
public final class WebViewDownloadListener implements DownloadListener {
  public final BaseWebViewFragment handler;

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    BaseWebViewFragment baseWebViewFragment = handler;
    // A null URL, a null MIME type and a "data:" URI all throw inside this try and end up logged
    // with the URL, never passed to the web view.
    try {
      Intrinsics.checkNotNull(url);
      // This check runs before the MIME type null check, so a data URI is rejected even without a
      // type.
      if (q_2.v(url, "data:", false)) {
        throw new IllegalArgumentException("\"data:\" URI are not supported for download");
      }
      Intrinsics.checkNotNull(mimeType);
      t1_2.d(s_2.j(baseWebViewFragment), null, null, new DownloadFileJob(url, mimeType, baseWebViewFragment, null), 3);
    } catch (Throwable th) {
      y0_2.d(((Container) AppDependencies.get()).logger, i.b("Couldn't download ", url), th, new Object[0], 2);
    }
  }

  public WebViewDownloadListener(BaseWebViewFragment baseWebViewFragment) {
    this.handler = baseWebViewFragment;
  }
}
