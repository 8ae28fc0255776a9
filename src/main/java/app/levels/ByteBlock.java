/*
 * Holds an int size and a byte array exactly as given, with no checks.
 */
package app.levels;

public final class ByteBlock {
    public final int size;
    public final byte[] data;

    public ByteBlock(int size, byte[] data) {
        this.size = size;
        this.data = data;
    }
}
