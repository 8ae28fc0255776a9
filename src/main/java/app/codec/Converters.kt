package app.codec

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Room's converters of the event database's string-list columns (photos, tags, performerIds), stored as a JSON array. */
object Converters {
    private val serializer = ListSerializer(String.serializer())

    @TypeConverter
    @JvmStatic
    fun toList(value: String): List<String> = Json.decodeFromString(serializer, value)

    @TypeConverter
    @JvmStatic
    fun fromList(list: List<String>): String = Json.encodeToString(serializer, list)
}
