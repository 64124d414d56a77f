/*
 * Reads and writes the MessageFragment's content and type fields with Apollo's JSON reader and
 * writer, using the shared string adapter and the ContentType adapter. Like the Contact adapter,
 * it works inside an object that the caller has already opened.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.ContentType
import com.amazon.sos.type.adapter.ContentType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageFragmentImpl_ResponseAdapter {
    object MessageFragment : Adapter<com.amazon.sos.fragment.MessageFragment> {
        val RESPONSE_NAMES: List<String> = listOf("content", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.amazon.sos.fragment.MessageFragment {
            var content: String? = null
            var type: ContentType? = null
            // Fields are matched by name in any order until selectName returns something other
            // than 0 or 1, which ends the loop.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = ContentType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required, so a response lacking content or type throws
            // NullPointerException here.
            return com.amazon.sos.fragment.MessageFragment(
                content = content!!,
                type = type!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.amazon.sos.fragment.MessageFragment,
        ) {
            writer.name("content")
            StringAdapter.toJson(writer, customScalarAdapters, value.content)

            writer.name("type")
            ContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }
}
