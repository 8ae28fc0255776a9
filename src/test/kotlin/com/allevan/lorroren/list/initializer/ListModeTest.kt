package com.allevan.lorroren.list.initializer

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A generic list's mode as the content gives it: grid with columns, or table with images shown or not. */
class ListModeTest {
    private fun mode(text: String) = Json.decodeFromString(ListMode.serializer(), text)

    @Test
    fun gridAndTableByType() {
        assertEquals(3, mode("""{"type":"grid","columns":3}""").columns)
        val table = mode("""{"type":"table","displayImages":false}""")
        assertEquals(ListMode.Table(false, "table"), table)
        assertEquals(1, table.columns)
    }

    @Test(expected = SerializationException::class)
    fun unknownTypeIsRejected() {
        mode("""{"type":"carousel"}""")
    }
}
