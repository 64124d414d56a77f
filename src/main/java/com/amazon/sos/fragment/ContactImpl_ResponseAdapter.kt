/*
 * Converts the Contact fragment to and from Apollo JSON streams. The Contact adapter matches field
 * names against RESPONSE_NAMES and hands each value to a per-type adapter. It passes the owners
 * array to the nested Owner adapter through obj, list and nullable wrappers. Neither adapter opens
 * or closes its own enclosing object, so the caller must already be inside that object when
 * reading or writing.
 */
package com.amazon.sos.fragment

import com.amazon.sos.backend.graphql.adapters.arnAdapter
import com.amazon.sos.type.ContactType
import com.amazon.sos.type.adapter.ContactType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import software.amazon.awssdk.arns.Arn

object ContactImpl_ResponseAdapter {
    object Contact : Adapter<com.amazon.sos.fragment.Contact> {
        /**
         * The order here must match the branches in fromJson: selectName returns a field's
         * position in this list, so reordering these entries without the when branches would route
         * values into the wrong variables.
         */
        val RESPONSE_NAMES: List<String> = listOf("arn", "name", "defaultPlanArn", "alias", "type",
                "versionNumber", "owners")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.amazon.sos.fragment.Contact {
            var arn: Arn? = null
            var name: String? = null
            var defaultPlanArn: String? = null
            var alias: String? = null
            var type: ContactType? = null
            var versionNumber: Int? = null
            var owners: List<com.amazon.sos.fragment.Contact.Owner>? = null
            // The loop runs until selectName yields a result outside 0..6, which falls to the
            // break, and only then are the collected values assembled, so keys may arrive in any
            // order.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // arn goes through the project's arnAdapter, wrapped with nullable so that a
                    // JSON null yields a null Arn instead of reaching that adapter.
                    0 -> arn = arnAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> defaultPlanArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> alias = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> type = ContactType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    5 -> versionNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                    // owners is read as a nullable array of objects; obj makes each element open
                    // and close its own object around the Owner adapter, which reads only fields.
                    6 -> owners = Owner.obj().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // alias, type and versionNumber are asserted non-null here, so a response missing any
            // of them throws NullPointerException, while the other four fields pass through as
            // null.
            return com.amazon.sos.fragment.Contact(
                arn = arn,
                name = name,
                defaultPlanArn = defaultPlanArn,
                alias = alias!!,
                type = type!!,
                versionNumber = versionNumber!!,
                owners = owners
            )
        }

        /**
         * Writes all seven keys in RESPONSE_NAMES order and emits explicit nulls for absent
         * optional fields rather than omitting them.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.amazon.sos.fragment.Contact,
        ) {
            writer.name("arn")
            arnAdapter.nullable().toJson(writer, customScalarAdapters, value.arn)

            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("defaultPlanArn")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultPlanArn)

            writer.name("alias")
            StringAdapter.toJson(writer, customScalarAdapters, value.alias)

            writer.name("type")
            ContactType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

            writer.name("versionNumber")
            IntAdapter.toJson(writer, customScalarAdapters, value.versionNumber)

            writer.name("owners")
            Owner.obj().list().nullable().toJson(writer, customScalarAdapters,
                    value.owners)
        }
    }

    /**
     * Reads identifier and type the same way as the Contact adapter; both are required, so a
     * missing one throws at the non-null assertions.
     */
    object Owner : Adapter<com.amazon.sos.fragment.Contact.Owner> {
        val RESPONSE_NAMES: List<String> = listOf("identifier", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.amazon.sos.fragment.Contact.Owner {
            var identifier: String? = null
            var type: String? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.amazon.sos.fragment.Contact.Owner(
                identifier = identifier!!,
                type = type!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.amazon.sos.fragment.Contact.Owner,
        ) {
            writer.name("identifier")
            StringAdapter.toJson(writer, customScalarAdapters, value.identifier)

            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }
}
