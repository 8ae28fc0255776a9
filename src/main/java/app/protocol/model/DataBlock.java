/*
 * Mutable block with a numeric id, an integer size and raw bytes.
 */
package app.protocol.model;

public final class DataBlock extends a2.f_2 {
    public long id;
    public int size;
    public byte[] data;

    public DataBlock() {
        super(0);
    }
}
