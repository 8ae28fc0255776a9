package text.similarity;

import app.futures.g_2;

import b2.a0_2;

import app.storage.v_2;

public final class CombinedSimilarity extends b1.a_2 {
    public CombinedSimilarity(int n1, boolean b1) {
        super(n1, b1);
    }

    @Override
    public final int a(String str1, String str2, StringNormalizer normalizer) {
        String normalized1 = normalizer.a(str1);
        String normalized2 = normalizer.a(str2);

        // If one string is empty
        if (normalized1.length() == 0 || normalized2.length() == 0) {
            // This also keeps the minimum length below non-zero, so the length ratio never divides
            // by zero.
            return 0;
        }

        // 1) Base similarity score, scaled by 100
        int levenshtein = (int) Math.round(
                g_2.e(normalized1, normalized2) * 100
        );

        // 2) String length ratio for weighting
        double lengthRatio =
                (double) Math.max(normalized1.length(), normalized2.length()) /
                        Math.min(normalized1.length(), normalized2.length());

        // Lower weight when one string is more than 8 times longer than the other
        double lengthPenaltyCoeff = (lengthRatio > 8) ? 0.6 : 0.9;

        // Lengths 10 and 14 give 1.4 and take this branch, where the length penalty is unused; 10
        // and 90 give 9, penalty 0.6.
        if (lengthRatio < 1.5) {
            // Choose the best of three scores
            double nameScore = levenshtein;

            // 2. Comparison of the token-joined strings, weighted 0.95
            StringNormalizer tokenNormalizer = new StringNormalizer();
            // Rounded to a whole percent before weighting: a raw 0.8 becomes 80, then 76.0.
            double tokenSorterDistance = (int) Math.round(
                    g_2.e(
                            TokenSorter.sortTokens(normalized1, tokenNormalizer),
                            TokenSorter.sortTokens(normalized2, tokenNormalizer)
                    ) * 100
            ) * 0.95;

            // 3. TokenSetRatio, weighted 0.95
            TokenSetRatio tokenSetRatio = new TokenSetRatio();
            // The inherited s must be a StringNormalizer, or the cast fails.
            double tokenSetDistance = tokenSetRatio.computeScore(
                    normalized1, normalized2, new a0_2(), (StringNormalizer) tokenSetRatio.s
            ) * 0.95;

            double[] scores = {nameScore, tokenSorterDistance, tokenSetDistance};
            double maxScore = scores[0];
            for (double score : scores) {
                if (score > maxScore) {
                    maxScore = score;
                }
            }
            return (int) Math.round(maxScore);
        } else {
            // Choose the best of four scores, weighted by the length ratio

            // 1. Base score
            double nameScore = levenshtein;

            // 2. v_2 ratio with the length-based weight
            double jaroWinklerScore = new v_2().b(normalized1, normalized2) * lengthPenaltyCoeff;

            // 3. Comparison of the token-joined strings, weighted 0.95
            StringNormalizer tokenNormalizer = new StringNormalizer();
            // Token scores here carry both weights: 0.95 × 0.6 = 0.57 when one string is over
            // eight times longer.
            double tokenSorterDistance = new v_2().b(
                    TokenSorter.sortTokens(normalized1, tokenNormalizer),
                    TokenSorter.sortTokens(normalized2, tokenNormalizer)
            ) * 0.95 * lengthPenaltyCoeff;

            // 4. TokenSetRatio, weighted 0.95
            TokenSetRatio tokenSetRatio = new TokenSetRatio();
            // Same token-set logic as the short branch, but scored with v_2 instead of a0_2.
            double tokenSetDistance = tokenSetRatio.computeScore(
                    normalized1, normalized2, new v_2(), (StringNormalizer) tokenSetRatio.s
            ) * 0.95 * lengthPenaltyCoeff;

            // From all results, choose the highest score
            double[] scores = {nameScore, jaroWinklerScore, tokenSorterDistance, tokenSetDistance};
            double maxScore = scores[0];
            for (double score : scores) {
                if (score > maxScore) {
                    maxScore = score;
                }
            }
            return (int) Math.round(maxScore);
        }
    }
}
