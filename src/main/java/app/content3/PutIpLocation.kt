package app.content3

import com.allevan.core.services.iplocation.IPLocation
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class PutIpLocation(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (IPLocation?) -> Unit {
    /**
     * A null location is written as the literal null, which LoadIpLocation reads back as null.
     */
    override fun invoke(location: IPLocation?) {
        val injector = fq.a_2.h()
        val parameters = iq.a_2(*emptyArray<Any?>())
        val format = e5.a_2.h((injector as gq.b_2).a(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(IPLocation.serializer().nullable, location)
        container.put(key, content)
    }
}
