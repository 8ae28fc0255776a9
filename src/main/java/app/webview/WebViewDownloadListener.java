/*
 * Handles web view download requests for a fragment: null URLs, "data:" URLs and null MIME types
 * are rejected, and otherwise a DownloadFileJob is launched in the fragment's lifecycle scope.
 * Each rejection is thrown and caught inside onDownloadStart and logged with the URL, so none of
 * them leaves the method.
 */
package app.webview;

import android.webkit.DownloadListener;

import androidx.lifecycle.LifecycleOwnerKt;

import dependencies.AppDependencies;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts downloads requested by the web view; "data:" URIs are rejected.
 */
public final class WebViewDownloadListener implements DownloadListener {
  public final BaseWebViewFragment handler;

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    BaseWebViewFragment baseWebViewFragment = handler;
    try {
      Intrinsics.checkNotNull(url);
      // The prefix match is case-sensitive, since the false flag turns off ignoring case.
      if (StringsKt.startsWith(url, "data:", false)) {
        throw new IllegalArgumentException("\"data:\" URI are not supported for download");
      }
      Intrinsics.checkNotNull(mimeType);
      final String mime = mimeType;
      // launch returns at once, so exceptions thrown later by DownloadFileJob.run() are not caught
      // by the block below; the coroutine is bound to the fragment's lifecycle scope.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseWebViewFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { new DownloadFileJob(url, mime, baseWebViewFragment).run(); return Unit.INSTANCE; });
    } catch (Throwable th) {
      AppDependencies.instance().getLogger().error("Couldn't download " + url, th);
    }
  }

  public WebViewDownloadListener(BaseWebViewFragment baseWebViewFragment) {
    this.handler = baseWebViewFragment;
  }
}
