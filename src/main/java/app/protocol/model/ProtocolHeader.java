/*
 * Mutable header holding version, flags and length as plain integers.
 */
package app.protocol.model;

public final class ProtocolHeader extends a2.f_2 {
    public int version;
    public int flags;
    public int length;

    public ProtocolHeader() {
        super(0);
    }
}
