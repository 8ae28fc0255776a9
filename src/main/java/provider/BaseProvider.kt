package provider

import dependencies.AppDependencies
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution

/** A [Provider] whose params decode into [data] with [serializer]. */
abstract class BaseProvider<D>(private val serializer: KSerializer<D>) : Provider {

    abstract var data: D

    /** Missing params leave [data] unset; params that don't decode throw the SerializationException. */
    override fun setParams(params: JsonElement?) {
        if (params == null) return
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        data = json.decodeFromJsonElement(serializer, params)
    }
}
