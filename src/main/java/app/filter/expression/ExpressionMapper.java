/*
 * Acts as a one-argument function whose work depends on the variant fixed at construction. Variant
 * 0 takes a list of pairs whose second elements are Predicates and folds them into one left-nested
 * Logic tree, using the Operator in each pair after the first. Every other variant takes a list of
 * segment lists and turns each inner list into a PatternParser.ParsedPath, returning only the
 * paths that could be built.
 */
package app.filter.expression;

import app.content3.PatternParser;
import app.content3.StorageKey;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public final class ExpressionMapper implements Function1 {
    /**
     * Selects the branch in invoke: 0 builds a predicate tree, and any other value builds parsed
     * paths.
     */
    public final int variant;

    public ExpressionMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        switch (variant) {
            case 0:
                {
                    List expressions = list;

                    // Folds the remaining (operator, operand) pairs onto the first operand, left to right.
                    Predicate tree = (Predicate) ((Pair) CollectionsKt.first(expressions)).getSecond();
                    // The Operator of the first pair is never read. For [(x, a), (op1, b), (op2,
                    // c)] the result is Logic(Logic(a, op1, b), op2, c). An empty list makes
                    // CollectionsKt.first throw.
                    for (Object element : CollectionsKt.drop(expressions, 1)) {
                        Pair pair = (Pair) element;
                        Operator op = (Operator) pair.getFirst();
                        tree = new Logic(tree, op, (Predicate) pair.getSecond());
                    }

                    return tree;
                }
            default:
                {
                    // Paths missing a key or range are dropped without an error, so the result can
                    // be shorter than the input, or empty.
                    ArrayList paths = new ArrayList<>();
                    // Each inner list describes one path. A later segment of the same kind
                    // overwrites an earlier one, so the last key, subscript, wildcard or range
                    // segment wins.
                    for (List parts : (List<List>) list) {
                        StorageKey key = null;
                        String subscript = null;
                        // Stays false when the inner list has no wildcard segment; subscript may
                        // likewise stay null and still yield a path.
                        boolean recursive = false;
                        IntRange range = null;
                        for (PatternParser.Segment segment : (List<PatternParser.Segment>) parts) {
                            if (segment instanceof PatternParser.Segment.KeySegment) {
                                key = ((PatternParser.Segment.KeySegment) segment).key;
                            } else if (segment instanceof PatternParser.Segment.SubscriptSegment) {
                                subscript = ((PatternParser.Segment.SubscriptSegment) segment).subscript;
                            } else if (segment instanceof PatternParser.Segment.WildcardSegment) {
                                recursive = ((PatternParser.Segment.WildcardSegment) segment).recursive;
                            } else if (segment instanceof PatternParser.Segment.RangeSegment) {
                                range = ((PatternParser.Segment.RangeSegment) segment).range;
                            } else {
                                // A segment of any type other than the four handled here fails the
                                // whole call instead of being skipped.
                                throw new NoWhenBranchMatchedException();
                            }
                        }

                        // A path is only kept when both its key and its range were given.
                        PatternParser.ParsedPath parsedPath = (key == null || range == null) ? null : new PatternParser.ParsedPath(key, subscript, recursive, range);
                        if (parsedPath != null) {
                            paths.add(parsedPath);
                        }
                    }
                    return paths;
                }
        }
    }
}
