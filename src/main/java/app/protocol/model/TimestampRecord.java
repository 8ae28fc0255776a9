/*
 * Mutable record holding one long timestamp, which starts at zero.
 */
package app.protocol.model;

public final class TimestampRecord extends a2.f_2 {
    public long timestamp;

    public TimestampRecord() {
        super(0);
    }
}
