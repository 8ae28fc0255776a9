/*
 * Joins a prefix, a class's string form, a separator and a suffix, in that order.
 */
package text;

public final class TextJoiner {

    /**
     * A null prefix throws NullPointerException; other null arguments are appended as "null".
     */
    public static String concat(String prefix, Class type, String newLine, String suffix) {
        return new StringBuilder(prefix)
                .append(type)
                .append(newLine)
                .append(suffix)
                .toString();
    }

}
