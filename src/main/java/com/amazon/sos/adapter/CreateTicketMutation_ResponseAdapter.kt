/*
 * Converts the JSON response of the ticket-creation mutation to and from CreateTicketMutation's
 * Data and CreateTicket types. Data handles the top-level object and hands its single
 * "createTicket" field to CreateTicket. That adapter is wrapped with obj(), so the nested object's
 * braces are read and written, and with nullable(), so a JSON null becomes a null field. Each
 * fromJson matches keys with selectName against its RESPONSE_NAMES, whose order must match the
 * when branches. Each toJson writes the same fields back in that order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.CreateTicketMutation
import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateTicketMutation_ResponseAdapter {
    object Data: Adapter<CreateTicketMutation.Data> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CreateTicketMutation.Data {
            var createTicket: CreateTicketMutation.CreateTicket? = null
            // Each pass reads one key. Any index not handled by a branch ends the loop, and a key
            // that never arrives leaves its variable null.
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createTicket =
                            CreateTicket.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CreateTicketMutation.Data(
                    createTicket = createTicket
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CreateTicketMutation.Data
        ) {
            writer.name("createTicket")
            CreateTicket.obj().nullable().toJson(writer, customScalarAdapters, value.createTicket)
        }

        val RESPONSE_NAMES = listOf(
                "createTicket",
        )
    }

    object CreateTicket: Adapter<CreateTicketMutation.CreateTicket> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CreateTicketMutation.CreateTicket {
            var code: String? = null
            var message: String? = null
            var ticketId: String? = null
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // ticketId goes through nonEmptyIdAdapter, while code and message use the
                    // nullable string adapter.
                    2 -> ticketId = nonEmptyIdAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Because of the !! on ticketId, a response without a ticketId throws
            // NullPointerException here instead of producing a CreateTicket.
            return CreateTicketMutation.CreateTicket(
                    code = code,
                    message = message,
                    ticketId = ticketId!!
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CreateTicketMutation.CreateTicket
        ) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("ticketId")
            nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
        }

        /**
         * Indices follow list order: "code" is 0, "message" is 1 and "ticketId" is 2, matching the
         * branches in fromJson. Reordering one without the other would assign values to the wrong
         * fields.
         */
        val RESPONSE_NAMES = listOf(
                "code",
                "message",
                "ticketId",
        )
    }
}
