/*
 * Contract for page resolvers: isAvailable reports whether one may be used, and loadLayout builds
 * a page from a page id and optional JSON parameters.
 */
package app.onboarding2

import app.pages.id.PageIdentified
import java.io.UnsupportedEncodingException
import kotlinx.serialization.json.JsonElement

public interface LayoutResolver {

    public fun isAvailable(): Boolean

    @Throws(UnsupportedEncodingException::class, NoSuchMethodException::class)
    public fun loadLayout(pageId: String, rawParameters: JsonElement?): PageIdentified
}
