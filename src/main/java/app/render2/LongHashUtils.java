/*
 * Folds a long into a running hash as (Long.hashCode(value) + hash) * multiplier; value 5, hash 2
 * and multiplier 31 give 217.
 */
package app.render2;

public final class LongHashUtils {
    public static int hashCombineLong(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }
}
