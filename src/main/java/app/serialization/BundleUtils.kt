/*
 * Stores the value's JSON string under the key, or a null string when the value is null.
 */
package app.serialization

import android.os.Bundle

fun putEncodable(bundle: Bundle, key: String, value: JsonEncodable<*>?) {
    bundle.putString(key, value?.encodeToString())
}
