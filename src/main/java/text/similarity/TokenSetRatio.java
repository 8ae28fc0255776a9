/*
 * Scores two strings by their shared and unshared words. Both are normalized and split into word
 * sets, the shared words are joined, and each string's leftover words are appended to that. The
 * best of three comparisons by the caller's scorer is returned. The normalizer must be a
 * StringNormalizer or the cast throws.
 */
package text.similarity;

import app.layout.c1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TokenSetRatio extends SimilarityBase {

    @Override
    public final int computeScore(String str, String str2, sv.b_2 scorer, sv.c_2<String> normalizer) {
        StringNormalizer stringNormalizer = (StringNormalizer) normalizer;
        String normalize = stringNormalizer.a(str);
        String normalize2 = stringNormalizer.a(str2);

        // Tokenize strings
        Set<String> tokens1 = new HashSet<>(Arrays.asList(normalize.split("\\s+")));
        // Sets drop repeated words, so "a a b" and "a b" tokenize the same; an empty normalized
        // string yields the single token "".
        Set<String> tokens2 = new HashSet<>(Arrays.asList(normalize2.split("\\s+")));

        // Find the intersection and difference of the two sets
        Set<String> intersection = new HashSet<>(tokens1);
        intersection.retainAll(tokens2);
        Set<String> diff1 = new HashSet<>(tokens1);
        diff1.removeAll(tokens2);
        Set<String> diff2 = new HashSet<>(tokens2);
        diff2.removeAll(tokens1);

        // Join the tokens of each group
        String sortedIntersection = c1_2.d(new ArrayList<>(intersection)).trim();
        // Example: "red apple pie" and "apple tart" share "apple", so combined1 is built from
        // apple plus red and pie, and combined2 from apple plus tart. The trim removes the
        // separator when a group is empty.
        String combined1 = (sortedIntersection + " " + c1_2.d(new ArrayList<>(diff1))).trim();
        String combined2 = (sortedIntersection + " " + c1_2.d(new ArrayList<>(diff2))).trim();

        List<Integer> scores = new ArrayList<>();
        scores.add(scorer.b(sortedIntersection, combined1));
        scores.add(scorer.b(sortedIntersection, combined2));
        scores.add(scorer.b(combined1, combined2));

        return Collections.max(scores);
    }
}
