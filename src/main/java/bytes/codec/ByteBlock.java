/*
 * A fixed-size byte array paired with a position that starts at zero.
 */
package bytes.codec;

public final class ByteBlock {
   public final byte[] data;
   public int offset;

   public ByteBlock(int size) {
      this.data = new byte[size];
      this.offset = 0;
   }
}
