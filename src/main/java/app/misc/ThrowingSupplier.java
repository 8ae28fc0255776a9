package app.misc;

import functions.Supplier;

public final class ThrowingSupplier implements Supplier {
  @Override
  public final java.lang.Object invoke() {
    // throw null raises a NullPointerException on every call.
    throw null;
  }

}
