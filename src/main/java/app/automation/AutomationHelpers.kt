/*
 * Extension helpers for binding an automation builder into the registry under a key, gathering
 * package fragments from an h0_2, reading and writing typed Bundle values, and supplying a
 * measurement flag.
 */
package app.automation

import android.os.Bundle
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.shared.FlagSupplier
import app.shared.MeasurementFlags
import com.google.android.gms.internal.measurement.ic_2
import com.allevan.core.automation.AutomationKey
import app.descriptors.h0_2
import app.descriptors.l0_2
import rt.c_2

internal fun BindingRegistry.register(key: AutomationKey, builder: AutomationBuilder) {
    // Binds with PROVIDER scope, so the builder is the source for each resolve of Automation under
    // this key.
    register(Automation::class, BindingScope.PROVIDER, key, builder)
}

internal fun h0_2.collectPackageFragments(
    fqName: c_2,
    collection: ArrayList<Any?>,
) {
    // An l0_2 receiver fills the list itself through a; any other receiver returns its fragments
    // from c and they are appended.
    when (this) {
        is l0_2 -> this.a(fqName, collection)
        else -> collection.addAll(this.c(fqName))
    }
}

internal fun h0_2.isPackageFragmentsEmpty(fqName: c_2): Boolean =
    when (this) {
        is l0_2 -> this.b(fqName)
        else -> getPackageFragments(fqName).isEmpty()
    }

/**
 * Builds a new list on every call, so for a receiver that is not an l0_2, the emptiness check
 * fills a whole list just to test it.
 */
internal fun h0_2.getPackageFragments(fqName: c_2): ArrayList<Any?> =
    arrayListOf<Any?>().also {
        collectPackageFragments(fqName, it)
    }

/**
 * Doubles and Longs keep their type under "value"; anything else becomes a string, so an Int 5 is
 * stored as "5".
 */
internal fun Bundle.putItemValue(value: Any) =
    when (value) {
        is Double -> putDouble("value", value)
        is Long -> putLong("value", value)
        else -> putString("value", value.toString())
    }

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Bundle.getValue(key: String, expectedClass: Class<T>, default: T?): T? {
    // A missing key or a null value gives the default; a value of the wrong class throws
    // IllegalStateException through error, for example a Long where a String was expected.
    val value = this[key] ?: return default
    if (!expectedClass.isAssignableFrom(value.javaClass)) {
        error(
            "Invalid conditional user property field type. '${key}' expected [${expectedClass.canonicalName}] but was [${value.javaClass.canonicalName}]"
        )
    }
    return value as T
}

object MeasurementFlagSupplier : FlagSupplier {
    override fun get(): Any? {
        // the value itself is not needed here
        MeasurementFlags.all
        return ic_2.t.get().g()
    }
}
