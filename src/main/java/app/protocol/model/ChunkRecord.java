/*
 * Mutable chunk record whose offset starts at -1 while the other fields start at zero.
 */
package app.protocol.model;

public final class ChunkRecord extends a2.f_2 {
    public long size;
    public int index;
    public long count;
    public long offset = -1L;

    public ChunkRecord() {
        super(0);
    }
}
