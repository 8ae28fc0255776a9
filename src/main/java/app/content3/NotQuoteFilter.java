/*
 * Returns true for every character except the apostrophe, character code 39.
 */
package app.content3;

import kotlin.jvm.functions.Function1;

public final class NotQuoteFilter implements Function1 {
   @Override
   public final Object invoke(Object value) {
      return (boolean)((char)(Character)value != 39);
   }
}
