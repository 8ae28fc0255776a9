/*
 * Wraps one untyped Element that each role casts differently: as GammaParams for an inverse
 * two-part curve with offsets, as RemoteConfigManager for a failure listener, and as r6.b_2 in
 * send. send opens a POST connection and writes the gzip-compressed JSON body through the
 * backend's encoder. It then maps the outcome to a status, a redirect URL and a wait value.
 * Connection failures while writing become 500, encoding or write failures become 400, redirects
 * carry Location, other non-200 codes pass through, and a 200 reads the wait from the body.
 */
package app.transfer;

import android.util.Log;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TransportRequestSender implements TransferFunction, m8.f_2 {
    public final Object Element;

    public TransportRequestSender(Object obj) {
        this.Element = obj;
    }

    @Override
    public double transfer(double d) {
        GammaParams gammaParams = (GammaParams) this.Element;
        double d2 = gammaParams.scale;
        double d3 = gammaParams.offset;
        double d4 = gammaParams.linearScale;
        double d5 = gammaParams.threshold;
        double d6 = gammaParams.outputOffset;
        double d7 = gammaParams.linearOffset;
        double d8 = gammaParams.gamma;
        // The split point is threshold·linearScale + linearOffset; with linearScale 2, threshold
        // 0.1 and linearOffset 0.1 it sits at 0.3, so input 0.2 gives (0.2 − 0.1)/2 = 0.05.
        return d >= (d5 * d4) + d7 ? (Math.pow(d - d6, 1.0d / d8) - d3) / d2 : (d - d7) / d4;
    }

    @Override
    public void e(Exception exc) {
        RemoteConfigManager.a((RemoteConfigManager) this.Element, exc);
    }

    // Posts the gzip-compressed JSON body; a 200 response carries the wait time before the next request.
    public r6.b_2.b_3 send(r6.b_2.a_2 request) throws IOException {
        // Element must be the backend here; its a field supplies the encoder and its g field the
        // read timeout.
        r6.b_2 backend = (r6.b_2) this.Element;
        URL url = request.a;
        String requestTag = "TRuntime.".concat("CctTransportBackend");
        // Logs only when the tag is loggable at level 4 (Log.INFO), so the format call is skipped
        // otherwise.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 go back to the caller with
        // the Location URL instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // This header announces the gzip wrapping applied to the body below, so the two must stay
        // in step.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request.c;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Try-with-resources closes the gzip stream first, which writes its trailer, and then the
        // connection stream, so the body is finished before the response is read.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            hb.d_2 dataEncoder = backend.a;
            s6.m_2 body = request.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            hb.e_2 encoderConfig = dataEncoder.a;
            hb.f_2 jsonWriter = new hb.f_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            jsonWriter.h(body);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            x6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new r6.b_2.b_3(500, null, 0L);
        } catch (fb.b_2 | IOException e2) {
            x6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new r6.b_2.b_3(400, null, 0L);
        }
        // Exceptions from here on are not caught and reach the caller as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        x6.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        x6.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new r6.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code, such as 404 or 503, returns with no URL and a zero wait.
        if (responseCode != 200) {
            return new r6.b_2.b_3(responseCode, null, 0L);
        }
        // The body is gunzipped only when the response declares gzip; otherwise the raw stream is
        // read.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // s6.u_2.a parses the response body, and its a field becomes the returned wait value.
            long nextRequestWaitMillis = s6.u_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
            return new r6.b_2.b_3(responseCode, null, nextRequestWaitMillis);
        }
    }
}
