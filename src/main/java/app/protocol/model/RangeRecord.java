/*
 * Mutable record of a start, an end, an offset and an index.
 */
package app.protocol.model;

public final class RangeRecord extends a2.f_2 {
    public long start;
    public long end;
    public long offset;
    public int index;

    public RangeRecord() {
        super(0);
    }
}
