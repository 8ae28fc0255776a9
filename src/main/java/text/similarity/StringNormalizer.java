/*
 * Normalizes text for comparison by turning every non-word character into a space, then
 * lower-casing and trimming.
 */
package text.similarity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringNormalizer implements sv.c_2<String> {
    public final String a(String str) {
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            str = matcher.replaceAll(" ");
        }
        // Inner runs of spaces survive, so "Hello, World!" becomes "hello  world"; callers split
        // on \\s+ for that reason.
        return str.toLowerCase().trim();
    }

    public static final Pattern pattern;

    static {
        Pattern compile;
        try {
            // Flag 256 is Pattern.UNICODE_CHARACTER_CLASS; if the runtime rejects it with
            // IllegalArgumentException, the pattern is compiled without it.
            compile = Pattern.compile("(?ui)\\W", 256);
        } catch (IllegalArgumentException unused) {
            compile = Pattern.compile("(?ui)\\W");
        }
        pattern = compile;
    }

}
