/*
 * Starts a system download of a web URL into the public Downloads folder, shows a toast, and, if
 * the URL is the page the fragment's web view is showing, marks the fragment to close after the
 * download and shows an indeterminate progress bar. Any exception along the way is logged rather
 * than thrown.
 */
package app.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import dependencies.AppDependencies
import parameters.Parameters
import resolution.Resolution.unwrap as requireInstance
import com.allevan.pax.R

internal class DownloadFileJob(
    private val url: String,
    private val mimeType: String,
    private val fragment: BaseWebViewFragment<*>
) {

    fun run() {
        runCatching {
            val request =
                DownloadManager.Request(Uri.parse(url)).apply {
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setMimeType(mimeType)

                    // The name is the text after the last slash; with mimeType application/pdf,
                    // "…/files/report" becomes "report.pdf" and "…/report.pdf" stays as is.
                    var filename = url.split("/").last()
                    // For an unknown MIME type the extension is empty, and endsWith("") is true,
                    // so the name is left unchanged.
                    var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
                    filename = if (!filename.endsWith(extension)) "$filename.$extension" else filename

                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                    allowScanningByMediaScanner()
                }

            val appDeps = AppDependencies.instance()
            val context = requireInstance(
                appDeps.resolve(Context::class, Unit, Parameters(*arrayOf<Any?>()))
            ) as Context
            // The download manager comes from the context resolved through the dependency
            // container, not from the fragment.
            val downloadManager = context.getSystemService(DownloadManager::class.java)
            // If no download manager is available, nothing is enqueued, but the toast and progress
            // steps below still run.
            downloadManager?.enqueue(request)

            fragment.context?.run {
                Toast.makeText(this, fragment.getString(R.string.downloading_file), Toast.LENGTH_LONG).show()
            }

            // Only a download of the page now on screen closes the fragment, since the view would
            // otherwise stay on a page with nothing to show.
            if (url == fragment.binding.webview.url) {
                fragment.closeAfterDownload = true

                val progressBar = fragment.binding.progressIndicator

                progressBar.isIndeterminate = true

                progressBar.show()
            }
        }.onFailure {
            AppDependencies.instance().logger.error("Failed to download $url", it)
        }
    }
}
