/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package barcode;

public interface Callback {
  void run();
}
