/*
 * Stateless shared instance that renders a pair as its key, then " = ", then the string form of
 * its value; key size with value 3 gives "size = 3".
 */
package app.format2;

import base.KeyValuePair;

import functions.Consumer;

import runtime.Intrinsics;

public final class KeyValueFormatter implements Consumer {
  public static final KeyValueFormatter INSTANCE = new KeyValueFormatter();

  @Override
  public final java.lang.Object invoke(final java.lang.Object a) {
    KeyValuePair pair = (KeyValuePair) a;
    Intrinsics.checkNotNullParameter(pair, "<destruct>");
    return (String) pair.key + " = " + (FormattedValue) pair.value;
  }

}
