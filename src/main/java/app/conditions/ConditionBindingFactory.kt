package app.conditions

import android.content.Context
import android.telephony.TelephonyManager
import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector
import com.allevan.core.conditions.CarrierCondition
import parameters.ArgsHolder
import resolution.Resolution

/** Kind 0 builds the Core.Carrier condition for the SIM's operator (empty without telephony). */
class ConditionBindingFactory(private val kind: Int) : (Injector, ArgsHolder) -> JsonConditionEvaluator {
    override fun invoke(scope: Injector, args: ArgsHolder): JsonConditionEvaluator = when (kind) {
        0 -> {
            val context = Resolution.unwrap(scope.resolve(Context::class, Unit, ArgsHolder())) as Context
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            CarrierCondition(telephony?.simOperatorName.orEmpty())
        }
        // Only kind 0 is registered anywhere in the sources.
        else -> throw IllegalArgumentException("ConditionBindingFactory kind $kind is unknown")
    }
}
