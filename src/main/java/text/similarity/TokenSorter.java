/*
 * Rewrites each string as its normalized tokens rejoined by c1_2.d and lets the given scorer
 * compare the two results; the static sortTokens is also called by CombinedSimilarity.
 */
package text.similarity;

import app.layout.c1_2;

import java.util.Arrays;

public final class TokenSorter extends SimilarityBase {
    public static String sortTokens(String text, sv.c_2<String> normalizer) {
        // The normalizer must be a StringNormalizer, or this cast throws ClassCastException.
        String normalizedText = ((StringNormalizer) normalizer).a(text);

        // Split the string into tokens and join them
        String[] tokens = normalizedText.split("\\s+");
        return c1_2.d(Arrays.asList(tokens)).trim();
    }

    @Override
    public final int computeScore(String str, String str2, sv.b_2 scorer, sv.c_2<String> normalizer) {
        return scorer.b(sortTokens(str, normalizer), sortTokens(str2, normalizer));
    }
}
