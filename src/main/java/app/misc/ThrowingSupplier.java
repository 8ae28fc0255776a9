/*
 * Supplier that never returns: each call throws a NullPointerException.
 */
package app.misc;

import kotlin.jvm.functions.Function0;

public final class ThrowingSupplier implements Function0 {
  @Override
  public final java.lang.Object invoke() {
    throw null;
  }

}
