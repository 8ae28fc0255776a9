/*
 * Holds an immutable pair of float coordinates, measures the distance between two points through
 * MathUtils, and compares points by their exact coordinate values.
 */
package barcode;

import geometry.MathUtils;

public class Point2 {
  public final float x;
  public final float y;
  public Point2(float x, float y) {
    this.x = x;
    this.y = y;
  }
  public static float distance(Point2 a, Point2 b) {
    return MathUtils.distance(a.x, a.y, b.x, b.y);
  }
  @Override
  public final boolean equals(Object other) {
    if (other instanceof Point2) {
      Point2 otherPoint = (Point2) other;
      return x == otherPoint.x && y == otherPoint.y;
    }
    return false;
  }
  @Override
  public final int hashCode() {
    // Mixes the raw bit patterns of both coordinates with multiplier 31, so swapped coordinates
    // usually hash differently.
    return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
  }
  @Override
  public final String toString() {
    return "(" + x + ',' + y + ')';
  }
}
