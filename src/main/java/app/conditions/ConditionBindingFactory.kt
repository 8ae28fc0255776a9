package app.conditions

import android.content.Context
import android.telephony.TelephonyManager
import app.storage2.StorageManager
import app.zip.Zip4jEncryptedExtractor
import com.allevan.core.content.manager.ConcreteContentProcessor
import app.di.injection.Injector
import com.allevan.core.conditions.CarrierCondition
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Kind 0 builds the Core.Carrier condition for the SIM's operator (empty without telephony); kind 2
 * the content processor, which unpacks archives with zip4j into the project's files.
 */
class ConditionBindingFactory(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        0 -> {
            val context = Resolution.unwrap(scope.resolve(Context::class, Unit, ArgsHolder())) as Context
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            CarrierCondition(telephony?.simOperatorName.orEmpty())
        }
        2 -> ConcreteContentProcessor(
            Resolution.unwrap(scope.resolve(StorageManager::class, Unit, ArgsHolder())) as StorageManager,
            Zip4jEncryptedExtractor()
        )
        // Only kinds 0 and 2 are registered anywhere in the sources.
        else -> throw IllegalArgumentException("ConditionBindingFactory kind $kind is unknown")
    }
}
