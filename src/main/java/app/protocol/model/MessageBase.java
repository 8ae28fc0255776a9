/*
 * Abstract base for protocol messages, holding a header, data blocks, payload bytes, timing and
 * range fields, with mode starting at NONE. Two messages are equal when their names are equal.
 */
package app.protocol.model;

import java.util.List;

public abstract class MessageBase extends a2.f_2 {
    public boolean enabled;
    public boolean flagged;
    public ProtocolHeader header;
    public boolean extended;
    public List<DataBlock> blocks;
    public boolean marked;
    public byte[] bytes;
    public int version;
    public long time;
    public int length;
    public String name;
    public long start = 0L;
    public long end = 0L;
    public long size = 0L;
    public ew.b_2 mode = ew.b_2.NONE;

    public MessageBase() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MessageBase)) {
            return false;
        }
        // Only names are compared, so messages that differ in every other field still count as
        // equal. A null name on this object throws NullPointerException.
        return this.name.equals(((MessageBase) obj).name);
    }
}
