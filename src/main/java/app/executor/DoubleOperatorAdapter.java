/*
 * Wraps a wr.l_2 function as a DoubleUnaryOperator and behaves the same as DoubleFunctionAdapter.
 */
package app.executor;

import java.util.function.DoubleUnaryOperator;

public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
   public final wr.l_2 function;

   public DoubleOperatorAdapter(wr.l_2 function) {
      this.function = function;
   }

   @Override
   public final double applyAsDouble(double value) {
      // The input is boxed for i, and the result must be a non-null Number.
      return ((Number)this.function.i(value)).doubleValue();
   }
}
