/*
 * Converts the JSON response of a ticket-comments GraphQL query to and from typed Kotlin objects
 * using Apollo adapters. Data reads the one top-level field and hands its object to
 * GetTicketComments, which reads a required comment list and three optional strings. Each list
 * element goes through Comment, which reads its type name and then reads the same object again as
 * a comment fragment. Writing emits the fields in the same order that reading expects.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GetTicketCommentsQuery
import com.amazon.sos.fragment.CommentFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetTicketCommentsQuery_ResponseAdapter {
    
    object Comment : Adapter<GetTicketCommentsQuery.Comment> {
        /**
         * selectName returns the position of a matching key in this list, so the list order fixes
         * the numbers used in the when branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
        )
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketCommentsQuery.Comment {
            var __typename: String? = null
            while (true) {
                // Any result other than a listed index ends the loop, so the loop stops once the
                // object's fields are used up.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding returns the reader to the start of this object, so the fragment adapter
            // can read fields that were already passed, __typename among them. This relies on the
            // object being buffered, which obj(true) provides in GetTicketComments.
            reader.rewind()
            val commentFragment = CommentFragmentImpl_ResponseAdapter.CommentFragment.fromJson(reader, customScalarAdapters)
            return GetTicketCommentsQuery.Comment(
                __typename = __typename!!,
                commentFragment = commentFragment
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketCommentsQuery.Comment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same JSON object right after __typename,
            // with no nested object around them.
            CommentFragmentImpl_ResponseAdapter.CommentFragment.toJson(writer, customScalarAdapters, value.commentFragment)
        }
    }
    
    object Data : Adapter<GetTicketCommentsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "getTicketComments",
        )
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketCommentsQuery.Data {
            var getTicketComments: GetTicketCommentsQuery.GetTicketComments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) reads this object without buffering because nothing rewinds it,
                    // and nullable() maps a JSON null to a null Kotlin value.
                    0 -> getTicketComments = GetTicketComments.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetTicketCommentsQuery.Data(
                getTicketComments = getTicketComments
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketCommentsQuery.Data) {
            writer.name("getTicketComments")
            // A null getTicketComments is written as a JSON null value rather than being left out.
            GetTicketComments.obj(false).nullable().toJson(writer, customScalarAdapters, value.getTicketComments)
        }
    }
    
    object GetTicketComments : Adapter<GetTicketCommentsQuery.GetTicketComments> {
        val RESPONSE_NAMES: List<String> = listOf(
            "comments",
            "code",
            "message",
            "nextToken",
        )
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketCommentsQuery.GetTicketComments {
            var comments: List<GetTicketCommentsQuery.Comment>? = null
            var code: String? = null
            var message: String? = null
            var nextToken: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each list element so that Comment.fromJson can rewind
                    // within it.
                    0 -> comments = Comment.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The comments field must be present or this throws, while code, message and nextToken
            // stay null when they are missing or null.
            return GetTicketCommentsQuery.GetTicketComments(
                comments = comments!!,
                code = code,
                message = message,
                nextToken = nextToken
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketCommentsQuery.GetTicketComments) {
            writer.name("comments")
            Comment.obj(true).list().toJson(writer, customScalarAdapters, value.comments)
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("nextToken")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
        }
    }
}
