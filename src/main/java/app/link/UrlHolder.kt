/*
 * Lets a JSON-encodable type expose a URL string.
 */
package app.link

import app.serialization.JsonEncodable

interface UrlHolder<T : UrlHolder<T>> : JsonEncodable<T> {

    val url: String
}
