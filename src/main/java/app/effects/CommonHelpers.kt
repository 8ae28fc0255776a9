/*
 * Groups static helpers for reducers and checks: a scaled integer total, null-aware equality, an
 * argument null check, builders for reduce results with or without follow-up actions, and a
 * supplier of current measurement flag values.
 */
package app.effects

import app.animation.ScaledValue
import app.architecture.ActionsEffect
import app.architecture.NoEffect
import app.architecture.ReduceResult
import app.measurement.FlagSupplier
import app.measurement.MeasurementFlags
import com.google.android.gms.internal.measurement.FlagHolder
import com.google.android.gms.internal.measurement.FlagValues
import kotlin.math.roundToLong

public object CommonHelpers : FlagSupplier {

  @JvmStatic
  public fun scaledTotal(value: ScaledValue): Long {
    // Example: whole 3, fraction 0.25, scale 100 gives 300 + round(25.0) = 325; whole is widened
    // to Long before multiplying.
    val whole = value.whole.toLong() * value.scale
    return (value.fraction * value.scale).roundToLong() + whole
  }

  /**
   * Two nulls are equal through the identity check; equals runs only on a non-null first value.
   */
  @JvmStatic
  public fun isEqual(first: Any?, second: Any?): Boolean =
      first === second || (first != null && first == second)

  @JvmStatic
  public fun checkArgumentNotNull(value: Any?, message: String) {
    if (value == null) {
      throw IllegalArgumentException(message)
    }
  }

  @JvmStatic
  public fun <State, Action> withActions(state: State, vararg actions: Action): ReduceResult<State, Action> =
      ReduceResult(state, ActionsEffect(*actions))

  @JvmStatic
  public fun <State, Action> withoutEffect(state: State): ReduceResult<State, Action> =
      ReduceResult(state, NoEffect)

  override fun get(): Any? {
    val flags = MeasurementFlags.flags
    return (FlagHolder.instance.supplier.value as FlagValues).read()
  }
}
