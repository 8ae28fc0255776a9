/*
 * Reads a Data Matrix symbol from a binary image and returns its text, raw bytes, corner points
 * and optional metadata. Without the PURE_BARCODE hint it finds four corners with LineSampler,
 * orders them by counting black/white transitions along the edges, estimates the hidden fourth
 * corner, and samples the grid through a perspective transform. With the hint it assumes an
 * unrotated symbol filling the black region and reads one pixel per module centre. Both branches
 * pass the module grid to the decoder's c and build the Result from the same fields.
 */
package app.barcode.datamatrix;

import app.geometry.LineSampler;

import barcode.BarcodeFormat;
import barcode.BinaryBitmap;
import barcode.ChecksumException;
import barcode.DecodeHintType;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Point2;
import barcode.Reader;
import barcode.Result;
import barcode.ResultMetadataType;

import com.google.android.gms.internal.measurement.c8_2;

import common.DateTimeParser;
import common.DecoderResult;
import common.PerspectiveTransform;
import common.TileMap;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {
    public static final Point2[] NO_POINTS = new Point2[0];
    /**
     * One decoder instance is shared by every decode call on this reader.
     */
    public final c8_2 decoder = new c8_2();

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        Point2[] points;
        DecoderResult decoderResult;
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Locate the symbol and sample it through a perspective transform
            TileMap bits = image.getBlackMatrix();
            LineSampler lineSampler = new LineSampler(bits);
            Point2[] corners = lineSampler.rectangleDetector.detect();
            Point2 point0 = corners[0];
            Point2 point1 = corners[1];
            Point2 point3 = corners[3];
            Point2 point2 = corners[2];
            // Each count is the number of colour changes along one edge of the detected
            // quadrilateral, which the ordering below compares.
            int transitions01 = lineSampler.transitionsBetween(point0, point1);
            int transitions13 = lineSampler.transitionsBetween(point1, point3);
            int transitions32 = lineSampler.transitionsBetween(point3, point2);
            int transitions20 = lineSampler.transitionsBetween(point2, point0);
            // Rotate the corners so that the side with the fewest transitions comes first
            Point2[] ordered = {point2, point0, point1, point3};
            // The running minimum is carried first in transitions01 and then in transitions32, so
            // each test compares against the smallest count seen so far. Example: counts 10, 4, 7,
            // 3 give the order p0,p1,p3,p2 after the first test, leave it after the second (4 is
            // not above 7), then switch to p3,p2,p0,p1 because 4 > 3.
            if (transitions01 > transitions13) {
                ordered[0] = point0;
                ordered[1] = point1;
                ordered[2] = point3;
                ordered[3] = point2;
                transitions01 = transitions13;
            }
            if (transitions01 > transitions32) {
                ordered[0] = point1;
                ordered[1] = point3;
                ordered[2] = point2;
                ordered[3] = point0;
            } else {
                transitions32 = transitions01;
            }
            if (transitions32 > transitions20) {
                ordered[0] = point3;
                ordered[1] = point2;
                ordered[2] = point0;
                ordered[3] = point1;
            }
            Point2 first = ordered[0];
            Point2 second = ordered[1];
            Point2 third = ordered[2];
            Point2 fourth = ordered[3];
            // Addition binds tighter than the shift, so this is (transitions + 1) * 4; 9
            // transitions give 40.
            int shift = lineSampler.transitionsBetween(first, fourth) + 1 << 2;
            Point2 shiftedSecond = LineSampler.lerp(second, third, shift);
            Point2 shiftedThird = LineSampler.lerp(third, second, shift);
            // Whichever shifted point has fewer transitions to its neighbouring corner decides
            // whether the four corners keep their order or rotate by one place.
            if (lineSampler.transitionsBetween(shiftedSecond, first) < lineSampler.transitionsBetween(shiftedThird, fourth)) {
                ordered[0] = first;
                ordered[1] = second;
                ordered[2] = third;
                ordered[3] = fourth;
            } else {
                ordered[0] = second;
                ordered[1] = third;
                ordered[2] = fourth;
                ordered[3] = first;
            }
            Point2 pointA = ordered[0];
            Point2 pointB = ordered[1];
            Point2 pointC = ordered[2];
            Point2 pointD = ordered[3];
            int transitionsAD = lineSampler.transitionsBetween(pointA, pointD);
            // The same (count + 1) * 4 rule sets how far each of A and C is moved toward B.
            Point2 shiftedA = LineSampler.lerp(pointA, pointB, lineSampler.transitionsBetween(pointB, pointD) + 1 << 2);
            Point2 shiftedC = LineSampler.lerp(pointC, pointB, transitionsAD + 1 << 2);
            int transitionsFromA = lineSampler.transitionsBetween(shiftedA, pointD);
            int transitionsFromC = lineSampler.transitionsBetween(shiftedC, pointD);
            float dX = pointD.x;
            float cX = pointC.x;
            float bX = pointB.x;
            float stepsFromA = transitionsFromA + 1;
            float dY = pointD.y;
            float cY = pointC.y;
            float bY = pointB.y;
            // Two estimates of the fourth corner
            Point2 candidate = new Point2((cX - bX) / stepsFromA + dX, (cY - bY) / stepsFromA + dY);
            float offsetX = pointA.x - bX;
            float stepsFromC = transitionsFromC + 1;
            float alternativeY = (pointA.y - bY) / stepsFromC + dY;
            Point2 alternative = new Point2(offsetX / stepsFromC + dX, alternativeY);
            // When both estimates lie in the image, the candidate is kept only if its summed
            // transition count from the two shifted points is strictly larger; on a tie the
            // alternative wins. When neither lies in the image the result is null.
            if (!lineSampler.isInside(candidate)) {
                if (!lineSampler.isInside(alternative)) {
                    candidate = null;
                } else {
                    candidate = alternative;
                }
            } else if (lineSampler.isInside(alternative)) {
                int candidateFromA = lineSampler.transitionsBetween(shiftedA, candidate);
                int candidateSum = lineSampler.transitionsBetween(shiftedC, candidate) + candidateFromA;
                int alternativeFromA = lineSampler.transitionsBetween(shiftedA, alternative);
                if (candidateSum <= lineSampler.transitionsBetween(shiftedC, alternative) + alternativeFromA) {
                    candidate = alternative;
                }
            }
            // The estimate is stored before the null test, so ordered[3] can hold null when the
            // exception is thrown.
            ordered[3] = candidate;
            if (candidate == null) {
                throw NotFoundException.INSTANCE;
            }
            Point2 cornerA = ordered[0];
            Point2 cornerB = ordered[1];
            Point2 cornerC = ordered[2];
            int dimensionA = lineSampler.transitionsBetween(cornerA, candidate) + 1;
            Point2 shiftedCornerA = LineSampler.lerp(cornerA, cornerB, lineSampler.transitionsBetween(cornerC, candidate) + 1 << 2);
            Point2 shiftedCornerC = LineSampler.lerp(cornerC, cornerB, dimensionA << 2);
            int transitionsTop = lineSampler.transitionsBetween(shiftedCornerA, candidate);
            int dimensionTop = transitionsTop + 1;
            int transitionsRight = lineSampler.transitionsBetween(shiftedCornerC, candidate);
            int dimensionRight = transitionsRight + 1;
            // Odd dimensions are rounded up to the next even value
            int evenTop = (dimensionTop & 1) == 1 ? transitionsTop + 2 : dimensionTop;
            int evenRight = (dimensionRight & 1) == 1 ? transitionsRight + 2 : dimensionRight;
            Point2[] expanded = new Point2[4];
            // The centre is the plain average of the four corners and is the reference point for
            // each nudgeAway call.
            float centerX = (cornerA.x + cornerB.x + cornerC.x + candidate.x) / 4.0F;
            float centerY = (cornerA.y + cornerB.y + cornerC.y + candidate.y) / 4.0F;
            Point2 movedA = LineSampler.nudgeAway(cornerA, centerX, centerY);
            Point2 movedB = LineSampler.nudgeAway(cornerB, centerX, centerY);
            Point2 movedC = LineSampler.nudgeAway(cornerC, centerX, centerY);
            Point2 movedD = LineSampler.nudgeAway(candidate, centerX, centerY);
            // Each shift is four times an even module count taken from the corner-to-corner
            // transitions.
            int shiftRight = evenRight << 2;
            Point2 movedAShifted = LineSampler.lerp(movedA, movedB, shiftRight);
            int shiftTop = evenTop << 2;
            expanded[0] = LineSampler.lerp(movedAShifted, movedD, shiftTop);
            expanded[1] = LineSampler.lerp(LineSampler.lerp(movedB, movedA, shiftRight), movedC, shiftTop);
            expanded[2] = LineSampler.lerp(LineSampler.lerp(movedC, movedD, shiftRight), movedB, shiftTop);
            expanded[3] = LineSampler.lerp(LineSampler.lerp(movedD, movedC, shiftRight), movedA, shiftTop);
            Point2 sampleA = expanded[0];
            Point2 sampleB = expanded[1];
            Point2 sampleC = expanded[2];
            Point2 sampleD = expanded[3];
            // Width and height are measured again on the expanded corners and rounded up to even.
            // Both 12 and 13 transitions give 14 modules.
            int transitionsWidth = lineSampler.transitionsBetween(sampleA, sampleD);
            int width = transitionsWidth + 1;
            int transitionsHeight = lineSampler.transitionsBetween(sampleC, sampleD);
            int height = transitionsHeight + 1;
            if ((width & 1) == 1) {
                width = transitionsWidth + 2;
            }
            if ((height & 1) == 1) {
                height = transitionsHeight + 2;
            }
            // Nearly square symbols are sampled as squares
            if (width * 4 < height * 7 && height * 4 < width * 7) {
                width = Math.max(width, height);
                height = width;
            }
            // Module centres run from 0.5 to dimension - 0.5. The grid corners (0.5,0.5),
            // (maxX,0.5), (maxX,maxY) and (0.5,maxY) map to sample corners A, D, C and B in that
            // order.
            float maxX = width - 0.5F;
            float maxY = height - 0.5F;
            TileMap sampled = DateTimeParser.sampleGrid(bits, width, height,
                    PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY, sampleA.x, sampleA.y, sampleD.x, sampleD.y, sampleC.x, sampleC.y,
                    sampleB.x, sampleB.y));
            points = new Point2[]{sampleA, sampleB, sampleC, sampleD};
            decoderResult = this.decoder.c(sampled);
        } else {
            // Pure barcode: read the module centres straight from the image
            TileMap bits = image.getBlackMatrix();
            int[] topLeftOnBit = bits.getTopLeftOnBit();
            int[] bottomRightOnBit = bits.getBottomRightOnBit();
            if (topLeftOnBit == null || bottomRightOnBit == null) {
                throw NotFoundException.INSTANCE;
            }
            int matrixWidth = bits.width;
            int x = topLeftOnBit[0];
            int y = topLeftOnBit[1];
            // The run of set pixels to the right of the top-left black pixel gives the module
            // size. A run that reaches the image edge cannot be measured and is rejected.
            while (x < matrixWidth && bits.get(x, y)) {
                x++;
            }
            if (x == matrixWidth) {
                throw NotFoundException.INSTANCE;
            }
            int left = topLeftOnBit[0];
            int moduleSize = x - left;
            if (moduleSize == 0) {
                throw NotFoundException.INSTANCE;
            }
            int top = topLeftOnBit[1];
            int bottom = bottomRightOnBit[1];
            // Integer division drops any partial module. Example: left 10, right 89 and module
            // size 4 give 80 / 4 = 20 columns.
            int columns = (bottomRightOnBit[0] - left + 1) / moduleSize;
            int rows = (bottom - top + 1) / moduleSize;
            if (columns <= 0 || rows <= 0) {
                throw NotFoundException.INSTANCE;
            }
            // Sampling starts half a module in, so each read lands near a module centre. With
            // module size 4 the first sample is 2 pixels from the edge.
            int nudge = moduleSize / 2;
            int startY = top + nudge;
            int startX = left + nudge;
            TileMap tileMap = new TileMap(columns, rows);
            for (int row = 0; row < rows; row++) {
                int sampleY = row * moduleSize + startY;
                for (int column = 0; column < columns; column++) {
                    if (bits.get(column * moduleSize + startX, sampleY)) {
                        tileMap.set(column, row);
                    }
                }
            }
            decoderResult = this.decoder.c(tileMap);
            // The pure path reports no corner points because the symbol position was never
            // detected.
            points = NO_POINTS;
        }
        // Byte segments and error-correction level are attached only when the decoder produced
        // them.
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.DATA_MATRIX);
        List byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing to clear; decode keeps no state between calls apart from the shared decoder.
     */
    @Override
    public final void reset() {
    }
}
