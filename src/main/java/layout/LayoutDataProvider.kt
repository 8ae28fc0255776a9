/*
 * Stores encoded layout data by integer position, reads it back through a caller-supplied
 * deserializer, and can clear it all.
 */
package layout

import app.serialization.JsonEncodable

interface LayoutDataProvider {

    fun <T : JsonEncodable<T>> addLayoutData(position: Int, layoutData: T)

    fun <T : JsonEncodable<T>> getLayoutData(position: Int, deserializer: (String) -> T): T?

    fun clear()
}
