/*
 * Keeps a fixed set of byte blocks with a current index and expands them into a scaled byte
 * matrix.
 */
package bytes.codec;

public final class BlockBuffer {
   public final ByteBlock[] blocks;
   public final int blockSize;
   public final int blockCount;
   public int current;

   public BlockBuffer(int blockCount, int nativeUnits) {
      this.blocks = new ByteBlock[blockCount];

      for(int index = 0; index < blockCount; ++index) {
         // Each block gets 17 * (nativeUnits + 4) + 1 bytes, for example 86 bytes when nativeUnits
         // is 1.
         this.blocks[index] = new ByteBlock(17 * (nativeUnits + 4) + 1);
      }

      this.blockSize = 17 * nativeUnits;
      this.blockCount = blockCount;
      // current starts at -1, so it must be advanced before currentBlock() is called, or the array
      // access throws.
      this.current = -1;
   }

   public final ByteBlock currentBlock() {
      return this.blocks[this.current];
   }

   // Scales every block horizontally and vertically; rows are written in reverse order.
   public final byte[][] expand(int deviceUnits, int coreCount) {
      // With 2 blocks and coreCount 3 there are 6 rows: block 0 fills rows 0 to 2, which are
      // stored at indices 5 to 3.
      int rowCount = this.blockCount * coreCount;
      byte[][] matrix = new byte[rowCount][this.blockSize * deviceUnits];

      for(int row = 0; row < rowCount; ++row) {
         byte[] source = this.blocks[row / coreCount].data;
         int scaledLength = source.length * deviceUnits;
         byte[] scaled = new byte[scaledLength];

         for(int column = 0; column < scaledLength; ++column) {
            // Each byte repeats deviceUnits times, so with deviceUnits 2, column 5 reads
            // source[2].
            scaled[column] = source[column / deviceUnits];
         }

         matrix[rowCount - row - 1] = scaled;
      }

      return matrix;
   }
}
