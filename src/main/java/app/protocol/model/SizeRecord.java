/*
 * Mutable record of an index, a count, a size and an offset.
 */
package app.protocol.model;

public final class SizeRecord extends a2.f_2 {
    public int index;
    public int count;
    public long size;
    public long offset;

    public SizeRecord() {
        super(0);
    }
}
