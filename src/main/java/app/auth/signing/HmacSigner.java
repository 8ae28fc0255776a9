/*
 * Builds a signed header value from a key id and an API key. A null key id falls back to the key
 * provider's name. The installation id serves as the nonce and is combined with the key id into a
 * signing payload. The payload's HMAC-SHA256, keyed with the UTF-8 bytes of the API key, is Base64
 * encoded.
 */
package app.auth.signing;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.content.serializers.ContentStatus;
import app.futures.SigningPayload;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.content3.UrlParamResolver;

public final class HmacSigner implements Function2<Object, Object, Object> {

    public final ContentStatus keyProvider;
    public final UrlParamResolver config;

    public HmacSigner(ContentStatus keyProvider, UrlParamResolver config) {
        this.keyProvider = keyProvider;
        this.config = config;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        try {
            String providedKeyId = (String) first;
            String apiKey = (String) second;
            Intrinsics.checkNotNullParameter(apiKey, "apiKey");
            String keyId;
            // Only the key id may be null and replaced; the API key is required by the parameter
            // check above.
            if (providedKeyId == null) {
                keyId = keyProvider.getName();
            } else {
                keyId = providedKeyId;
            }

            String nonce = (String) this.config.getStorageReader().getInstallationId().get();
            String signingPayload = SigningPayload.of(keyId, nonce);

            Charset utf8 = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(utf8, "UTF_8");

            byte[] keyStringBytes = apiKey.getBytes(utf8);
            Intrinsics.checkNotNullExpressionValue(keyStringBytes, "getBytes(...)");
            SecretKeySpec keySpec = new SecretKeySpec(keyStringBytes, "HmacSHA256");

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);
            byte[] hash = mac.doFinal(StandardCharsets.US_ASCII.encode(signingPayload).array());
            // NO_WRAP keeps the Base64 text on one line, so the header never contains line breaks.
            String base64Hash = Base64.encodeToString(hash, Base64.NO_WRAP);

            // The result has the form nonce:signature, for example abc:XYZ= for nonce abc, trimmed
            // of surrounding whitespace.
            String header = nonce + ":" + base64Hash;
            return kotlin.text.StringsKt.trim(header).toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked crypto exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
