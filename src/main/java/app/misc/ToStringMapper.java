/*
 * Shared stateless mapper that turns a non-null Node into its string form; a null argument fails
 * the null check first.
 */
package app.misc;

import functions.Consumer;

import nodes.Node;

import runtime.Intrinsics;

public final class ToStringMapper implements Consumer {
  public static final ToStringMapper INSTANCE = new ToStringMapper();

  @Override
  public final java.lang.Object invoke(final java.lang.Object a) {
    Node value = (Node) a;
    Intrinsics.checkNotNullParameter(value, "it");
    return value.toString();
  }

}
