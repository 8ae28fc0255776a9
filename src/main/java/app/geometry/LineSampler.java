/*
 * Geometry helpers over a TileMap grid. They move a point one unit away from a reference, step a
 * fraction of the way between two points, and test whether a point lies inside the grid. They also
 * count how often a straight line between two points switches between blocked and unblocked cells.
 * The crossing count walks integer cell coordinates along the longer axis using Bresenham stepping
 * and reads each cell from the grid.
 */
package app.geometry;

import app.map.TileLookup;
import app.map.TileMap;

import barcode.LookupFailedException;
import barcode.Point2;

public final class LineSampler {
    public final TileMap grid;
    public final TileLookup gridHelper;

    public LineSampler(TileMap grid) throws LookupFailedException {
        this.grid = grid;
        // The TileLookup is built from the same grid. If its constructor throws
        // LookupFailedException, that exception propagates out of this constructor.
        this.gridHelper = new TileLookup(grid);
    }

    // Moves the point one unit further away from (fromX, fromY) on both axes.
    public static Point2 nudgeAway(Point2 p, float fromX, float fromY) {
        // Example: p=(3,5) with from=(4,5). 3<4, so x becomes 2. 5 is not less than 5, so y
        // becomes 6, giving (2,6). Ties move in the positive direction.
        float x = p.x;
        float y = p.y;
        if (x < fromX) {
            x -= 1.0f;
        } else {
            x += 1.0f;
        }
        if (y < fromY) {
            y -= 1.0f;
        } else {
            y += 1.0f;
        }
        return new Point2(x, y);
    }

    // Steps from "from" towards "to" by 1 / (divisions + 1) of the distance.
    public static Point2 lerp(Point2 from, Point2 to, int divisions) {
        // Example: from (0,0) to (8,4). With divisions 3 the divisor is 4, giving (2,1). With
        // divisions 0 the result lands exactly on "to".
        float divisor = divisions + 1;
        return new Point2(from.x + ((to.x - from.x) / divisor), from.y + ((to.y - from.y) / divisor));
    }

    public final boolean isInside(Point2 p) {
        float x = p.x;
        // Lower bounds are inclusive and upper bounds exclusive, so x equal to width or y equal to
        // height counts as outside.
        return x >= 0.0f && x < ((float) this.grid.width) && p.y >= 0.0f && p.y < ((float) this.grid.height);
    }

    // Walks the cells on the line between both points (Bresenham) and counts changes of the blocked state.
    public final int countCrossings(Point2 from, Point2 to) {
        // The int casts truncate toward zero, so 2.9 becomes cell 2 and -0.5 becomes 0.
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        // For steep lines x and y are swapped with XOR swaps, so the loop always advances along
        // the longer axis. column and row below swap them back for grid lookups.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            fromY ^= fromX;
            fromX ^= fromY;
            fromY ^= fromX;
            toY ^= toX;
            toX ^= toY;
            toY ^= toX;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at -dx/2 makes the minor axis step near the midpoint between cells.
        int error = (-dx) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int startColumn = steep ? fromY : fromX;
        int startRow = steep ? fromX : fromY;
        int transitions = 0;
        // The first loop pass reads this same start cell again, so it never counts a transition
        // there.
        boolean wasBlocked = this.grid.isBlocked(startColumn, startRow);
        // The end cell is never sampled, because the loop stops as soon as fromX reaches toX. For
        // example, (0,0) to (3,0) samples x=0, 1 and 2 only.
        while (fromX != toX) {
            int column = steep ? fromY : fromX;
            int row = steep ? fromX : fromY;
            boolean blocked = this.grid.isBlocked(column, row);
            if (blocked != wasBlocked) {
                transitions++;
                wasBlocked = blocked;
            }
            error += dy;
            if (error > 0) {
                // Stops the walk instead of stepping the minor axis past the target row.
                if (fromY == toY) {
                    break;
                }
                fromY += yStep;
                error -= dx;
            }
            fromX += xStep;
        }
        return transitions;
    }
}
