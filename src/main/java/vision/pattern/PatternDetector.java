/*
 * Locates a barcode's start and stop guard patterns in a matrix and returns their corner points.
 * findFinderPatterns searches for the start pattern, then for the stop pattern, and places each
 * pattern's four corners into one eight-slot array. findRowPatterns samples rows until
 * findGuardPattern matches one, then extends the match up and down. findGuardPattern compares the
 * run widths along a row against the pattern, using patternVariance as the fit score.
 */
package vision.pattern;

import ad.b_2;

import java.util.ArrayList;
import java.util.Arrays;

import barcode.q_2;

public final class PatternDetector {
    public static final int[] PATTERN_ORDER_BOTTOM;
    public static final int[] PATTERN_ORDER_TOP;
    public static final int[] START_PATTERN;
    public static final int[] STOP_PATTERN;

    static {
        // findRowPatterns returns corners as top-left, top-right, bottom-left, bottom-right. The
        // start pattern's corners go to slots 0, 4, 1, 5 and the stop pattern's to slots 6, 2, 7,
        // 3.
        PATTERN_ORDER_TOP = new int[]{0, 4, 1, 5};
        PATTERN_ORDER_BOTTOM = new int[]{6, 2, 7, 3};
        // Relative run widths, alternating and beginning with a run where matrix.b is true. The
        // start pattern sums to 17 units and the stop pattern to 18.
        START_PATTERN = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
        STOP_PATTERN = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
    }

    public static ArrayList findFinderPatterns(b_2 matrix) {
        ArrayList result = new ArrayList();
        int startColumn = 0;
        int startRow = 0;
        int height = matrix.t;
        if (height > 0) {
            int width = matrix.s;
            q_2[] vertices = new q_2[8];
            q_2[] startVertices = findRowPatterns(matrix, height, width, 0, 0, START_PATTERN);
            for (int i = 0; i < 4; i++) {
                vertices[PATTERN_ORDER_TOP[i]] = startVertices[i];
            }
            // The stop pattern search begins where the start pattern ended
            q_2 anchor = vertices[4];
            if (anchor != null) {
                // Slot 4 holds the start pattern's top-right corner. If no start pattern was
                // found, the search begins at row 0, column 0.
                startColumn = (int) anchor.a;
                startRow = (int) anchor.b;
            }
            q_2[] stopVertices = findRowPatterns(matrix, height, width, startRow, startColumn, STOP_PATTERN);
            for (int i = 0; i < 4; i++) {
                vertices[PATTERN_ORDER_BOTTOM[i]] = stopVertices[i];
            }
            // The list holds at most one array. It is added when slot 0 (start found) or slot 3
            // (stop found) is filled.
            if (vertices[0] != null || vertices[3] != null) {
                result.add(vertices);
            }
        }
        return result;
    }

    public static int[] findGuardPattern(b_2 matrix, int column, int row, int width, int[] pattern, int[] counters) {
        // findRowPatterns passes the same counters array to every call, so it must be cleared
        // first.
        Arrays.fill(counters, 0, counters.length, 0);
        int steps = 0;
        int start = column;
        // Step back over at most a few set modules to reach the pattern's edge
        while (matrix.b(start, row) && start > 0) {
            int nextSteps = steps + 1;
            // Because steps starts at 0, this break caps the walk at three columns.
            if (steps >= 3) {
                break;
            }
            start--;
            steps = nextSteps;
        }
        int length = pattern.length;
        int patternStart = start;
        int counterPosition = 0;
        // The first counted run is one where matrix.b is true, matching the pattern's first
        // element.
        boolean isWhite = false;
        for (int x = start; x < width; x++) {
            if (matrix.b(x, row) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                int lastPosition = length - 1;
                if (counterPosition == lastPosition) {
                    if (patternVariance(counters, pattern) < 0.42f) {
                        // The returned pair is the pattern's first column and the column where the
                        // following run begins.
                        return new int[]{patternStart, x};
                    }
                    // On a failed fit, the first two runs are dropped, so the next candidate
                    // starts on the same kind of run. For an 8-element pattern, counters 2..7 move
                    // to 0..5, slots 6 and 7 are zeroed, and counting resumes at slot 6.
                    patternStart += counters[0] + counters[1];
                    int shifted = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, shifted);
                    counters[shifted] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // A pattern that reaches the right edge has no closing transition, so it is tested once
        // more after the loop.
        if (counterPosition == length - 1 && patternVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, width - 1};
        }
        return null;
    }

    public static q_2[] findRowPatterns(b_2 matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        int firstRow;
        q_2[] result = new q_2[4];
        // One counters array is reused for every findGuardPattern call in this search.
        int[] counters = new int[pattern.length];
        boolean found;
        while (true) {
            // When no row matches, firstRow ends at or past height, and the length check below
            // clears the result.
            if (startRow >= height) {
                firstRow = startRow;
                found = false;
                break;
            }
            int[] location = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
            if (location != null) {
                // Move up while the pattern is still found in the row above
                while (true) {
                    firstRow = startRow;
                    if (firstRow <= 0) {
                        break;
                    }
                    startRow = firstRow - 1;
                    int[] previousLocation = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
                    if (previousLocation == null) {
                        break;
                    }
                    location = previousLocation;
                }
                result[0] = new q_2(location[0], firstRow);
                result[1] = new q_2(location[1], firstRow);
                found = true;
                break;
            }
            // Rows are sampled every fifth row, and the upward walk then recovers the true top
            // edge.
            startRow += 5;
        }
        int endRow = firstRow + 1;
        if (found) {
            int[] lastLocation = {(int) result[0].a, (int) result[1].a};
            int skippedRows = 0;
            // Follow the pattern downwards, tolerating a limited number of missed rows
            while (endRow < height) {
                int[] location = findGuardPattern(matrix, lastLocation[0], endRow, width, pattern, counters);
                // Both ends must stay within four columns of the previous row's match; each new
                // row searches from the last left edge.
                if (location != null && Math.abs(lastLocation[0] - location[0]) < 5 && Math.abs(lastLocation[1] - location[1]) < 5) {
                    lastLocation = location;
                    skippedRows = 0;
                } else {
                    // Up to 26 consecutive misses are tolerated; the 27th stops the walk.
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
                endRow++;
            }
            // Steps back to the last matched row. For example, if row r matched and rows r+1 to
            // r+27 missed, the loop stops at r+27 with skippedRows 26, and r+27 minus 27 gives r.
            endRow -= skippedRows + 1;
            result[2] = new q_2(lastLocation[0], endRow);
            result[3] = new q_2(lastLocation[1], endRow);
        }
        // Patterns spanning fewer than 10 rows are discarded.
        if (endRow - firstRow < 10) {
            Arrays.fill(result, null);
        }
        return result;
    }

    /**
     * Returns the average deviation per pixel between the counters and the pattern scaled to the
     * counters' total width. counters and pattern must be the same length.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // Fewer pixels than pattern units cannot represent every run, so the result counts as
            // no match.
            return Float.POSITIVE_INFINITY;
        }
        float totalWidth = total;
        float unitBarWidth = totalWidth / patternLength;
        // For example, 34 pixels against the 17-unit start pattern give a unit of 2.0, so any
        // single run off by more than 1.6 pixels rejects the fit.
        float maxIndividualVariance = 0.8f * unitBarWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            float counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / totalWidth;
    }
}
