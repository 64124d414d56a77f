/*
 * Gson adapter that writes an Instant as its ISO-8601 text and reads either that text or a count
 * of epoch milliseconds back into an Instant.
 */
package com.amazon.sos.storage.incident

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import kotlinx.datetime.Instant

/**
 * Instants go to JSON as ISO-8601 strings; epoch milliseconds are read as well.
 */
class InstantTypeAdapter : JsonDeserializer<Instant>, JsonSerializer<Instant> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Instant {
        val primitive = json.asJsonPrimitive
        // A number such as 0 reads as 1970-01-01T00:00:00Z. serialize only writes strings, so its
        // own output always comes back through Instant.parse.
        return if (primitive.isNumber) Instant.fromEpochMilliseconds(primitive.asLong) else Instant.parse(primitive.asString)
    }

    override fun serialize(src: Instant, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())
}
