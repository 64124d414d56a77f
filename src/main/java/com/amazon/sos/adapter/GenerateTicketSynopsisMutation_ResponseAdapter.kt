/*
 * Maps the JSON response of the ticket-synopsis mutation to GenerateTicketSynopsisMutation.Data
 * and back. Data holds one optional "generateTicketSynopsis" object, which the
 * GenerateTicketSynopsis adapter reads and writes under obj() and nullable(). That adapter takes
 * two nullable strings, code and message, so it builds a result even when either key is absent or
 * null. Keys are matched by their position in each RESPONSE_NAMES list, and toJson writes fields
 * in the same order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GenerateTicketSynopsisMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GenerateTicketSynopsisMutation_ResponseAdapter {
    object Data: Adapter<GenerateTicketSynopsisMutation.Data> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): GenerateTicketSynopsisMutation.Data {
            // Starting at null means both an absent key and an explicit JSON null yield a Data
            // with no synopsis.
            var generateTicketSynopsis: GenerateTicketSynopsisMutation.GenerateTicketSynopsis? =
                    null
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> generateTicketSynopsis = GenerateTicketSynopsis.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GenerateTicketSynopsisMutation.Data(
                    generateTicketSynopsis = generateTicketSynopsis
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: GenerateTicketSynopsisMutation.Data
        ) {
            writer.name("generateTicketSynopsis")
            GenerateTicketSynopsis.obj().nullable().toJson(writer, customScalarAdapters, value.generateTicketSynopsis)
        }

        val RESPONSE_NAMES = listOf(
                "generateTicketSynopsis",
        )
    }

    object GenerateTicketSynopsis: Adapter<GenerateTicketSynopsisMutation.GenerateTicketSynopsis> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters):
                GenerateTicketSynopsisMutation.GenerateTicketSynopsis {
            var code: String? = null
            var message: String? = null
            // Each selectName call maps "code" to 0 and "message" to 1; any result outside these
            // ends the loop.
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No !! is needed because both constructor arguments are nullable. A synopsis object
            // with neither key still produces a result, with code and message both null.
            return GenerateTicketSynopsisMutation.GenerateTicketSynopsis(
                    code = code,
                    message = message
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: GenerateTicketSynopsisMutation.GenerateTicketSynopsis
        ) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }

        val RESPONSE_NAMES = listOf(
                "code",
                "message",
        )
    }
}
