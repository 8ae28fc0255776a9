/*
 * Checked exception thrown by Decoder2.decode, built empty, with a message, or around a wrapped
 * cause.
 */
package barcode;

public final class DecodeException extends Exception {
  public DecodeException() {}
  public DecodeException(String message) {
    super(message);
  }
  public DecodeException(Throwable message) {
    super(message);
  }
}
