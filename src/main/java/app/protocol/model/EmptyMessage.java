/*
 * Message type that adds no fields or behavior to MessageBase.
 */
package app.protocol.model;

public final class EmptyMessage extends MessageBase {
}
