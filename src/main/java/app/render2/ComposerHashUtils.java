/*
 * Holds two small helpers: one folds a boolean into a running hash, and the other throws a
 * NullPointerException when given zero.
 */
package app.render2;

import xr.m_2;

public final class ComposerHashUtils {
    /**
     * Example: hash 3, multiplier 31 and value true give (1231 + 3) * 31 = 38254; an int overflow
     * wraps.
     */
    public static int hashCombineBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static void requireNonZero(int value) {
        if (value == 0) {
            // Before it is thrown, the exception is handed to m_2.i with m_2's class name.
            NullPointerException nullPointerException = new NullPointerException();
            m_2.i(nullPointerException, m_2.class.getName());
            throw nullPointerException;
        }
    }
}
