package jsonutils

import kotlinx.serialization.json.JsonPrimitive

/** A number without fraction or exponent, e.g. `-12`. */
val JsonPrimitive.isInteger: Boolean
    get() = !isString && content.toBigIntegerOrNull() != null

/** A number with a fraction or an exponent, e.g. `1.5` or `2e3`. */
val JsonPrimitive.isFloat: Boolean
    get() = !isString && !isInteger && content.toBigDecimalOrNull() != null
