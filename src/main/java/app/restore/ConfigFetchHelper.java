/*
 * Offers two static helpers and a continuation. One helper combines a float into a running hash,
 * the other starts a builder from three strings. The continuation ignores its input and gives back
 * an already completed result.
 */
package app.restore;

import async.PendingResult;
import async.PendingResults;
import async.ResultContinuation;

public final class ConfigFetchHelper implements ResultContinuation {

    public static int combineHash(final float value, final int hash, final int multiplier) {
        // The hash is Float.hashCode(value) plus hash, multiplied by multiplier, with int overflow
        // wrapping. For 0.0f, hash 1 and multiplier 31 the result is 31.
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static StringBuilder concat(final String first, final String second, final String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    @Override
    public PendingResult next(final Object input) {
        // The result is always completed with null, whatever the input.
        return PendingResults.completed(null);
    }
}
