/*
 * Stores a grid of bytes in rows, so bits[y][x] holds a cell while every accessor takes x before
 * y. It prints cells as text, with 0 and 1 shown as digits and any other value shown as blank.
 */
package bitmatrix;

public final class ByteMatrix {
  public final byte[][] bits;
  public final int width;
  public final int height;
  public final byte get(int x, int y) {
    return bits[y][x];
  }
  public final void set(int x, int y, int value) {
    bits[y][x] = (byte) value;
  }
  public final void setBit(int x, int y, boolean bit) {
    bits[y][x] = bit ? (byte) 1 : (byte) 0;
  }
  @Override
  public final String toString() {
    // Reserves two characters per cell plus two; for width 3 and height 2 that is 14, matching the
    // 2 rows of 7 characters that get written.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = bits[y];
      for (int x = 0; x < width; x++) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
  public ByteMatrix(int width, int height) {
    // A width-by-height matrix is height row arrays, each of width bytes.
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }
}
