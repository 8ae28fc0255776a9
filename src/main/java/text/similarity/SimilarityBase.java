/*
 * Routes the inherited entry point a to computeScore, handing it both strings, the normalizer and
 * one a0_2 scorer that is created once per instance in the constructor.
 */
package text.similarity;

import b2.a0_2;

public abstract class SimilarityBase extends b1.a_2 {
    @Override
    public final int a(String str, String str2, StringNormalizer stringNormalizer) {
        return computeScore(str, str2, scorer, stringNormalizer);
    }

    public SimilarityBase() {
        super(3, false);
        scorer = new a0_2();
    }

    public abstract int computeScore(String str, String str2, sv.b_2 scorer, sv.c_2<String> normalizer);

    public final a0_2 scorer;
}
