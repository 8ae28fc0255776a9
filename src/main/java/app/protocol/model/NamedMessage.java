/*
 * Message subclass with a number, extra bytes and an offset that prints as its name.
 */
package app.protocol.model;

public final class NamedMessage extends MessageBase {
    public int number;
    public byte[] extra;
    public long offset;

    @Override
    public final String toString() {
        return this.name;
    }
}
