/*
 * Applies the mapValue extension from app.util to any value, including null.
 */
package app.parser

import app.util.mapValue

internal object ValueMapper : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value.mapValue()
    }
}
