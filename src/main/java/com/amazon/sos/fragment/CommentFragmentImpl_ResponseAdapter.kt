/*
 * Converts CommentFragment to and from JSON through Apollo's Adapter interface. The top-level
 * adapter reads fields in whatever order they arrive into nullable locals, then requires all seven
 * of them. The Author and Message adapters first read __typename, then rewind the reader and hand
 * the same object to the nested fragment adapter. Ids go through nonEmptyIdAdapter and timestamps
 * through timestampAdapter, while toJson writes the fields in a fixed order.
 */
package com.amazon.sos.fragment

import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.amazon.sos.backend.graphql.adapters.timestampAdapter
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.adapter.ThreadName_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.time.Instant

object CommentFragmentImpl_ResponseAdapter {
  object CommentFragment : Adapter<com.amazon.sos.fragment.CommentFragment> {
    /**
     * A name's position in this list is the index that selectName returns and the when branches
     * switch on; for example "author" gives 3, so reordering the list without reordering the
     * branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ticketId",
      "commentId",
      "threadName",
      "author",
      "message",
      "createdAt",
      "lastUpdatedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.CommentFragment {
      var _ticketId: String? = null
      var _commentId: String? = null
      var _threadName: ThreadName? = null
      var _author: com.amazon.sos.fragment.CommentFragment.Author? = null
      var _message: com.amazon.sos.fragment.CommentFragment.Message? = null
      var _createdAt: Instant? = null
      var _lastUpdatedAt: Instant? = null
      // The loop runs until selectName yields an index outside 0..6. A field that appears twice
      // keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ticketId = nonEmptyIdAdapter.fromJson(reader, customScalarAdapters)
          1 -> _commentId = nonEmptyIdAdapter.fromJson(reader, customScalarAdapters)
          2 -> _threadName = ThreadName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that Author.fromJson can rewind it and read it
          // a second time.
          3 -> _author = Author.obj(true).fromJson(reader,
              customScalarAdapters)
          4 -> _message = Message.obj(true).fromJson(reader,
              customScalarAdapters)
          5 -> _createdAt = timestampAdapter.fromJson(reader, customScalarAdapters)
          6 -> _lastUpdatedAt = timestampAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required: if any of the seven is absent or JSON null, the matching !!
      // throws a NullPointerException instead of building a partial comment.
      return com.amazon.sos.fragment.CommentFragment(
        ticketId = _ticketId!!,
        commentId = _commentId!!,
        threadName = _threadName!!,
        author = _author!!,
        message = _message!!,
        createdAt = _createdAt!!,
        lastUpdatedAt = _lastUpdatedAt!!
      )
    }

    /**
     * This writes only names and values, with no beginObject or endObject of its own, so the
     * caller must open and close the enclosing JSON object. The nested adapters get theirs from
     * obj.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.CommentFragment
    ) {
      writer.name("ticketId")
      nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
      writer.name("commentId")
      nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.commentId)
      writer.name("threadName")
      ThreadName_ResponseAdapter.toJson(writer, customScalarAdapters, value.threadName)
      writer.name("author")
      Author.obj(true).toJson(writer, customScalarAdapters, value.author)
      writer.name("message")
      Message.obj(true).toJson(writer, customScalarAdapters, value.message)
      writer.name("createdAt")
      timestampAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("lastUpdatedAt")
      timestampAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedAt)
    }
  }

  /**
   * This reads a single name, __typename. Every other field of the author object is left for
   * TicketIdentityImpl_ResponseAdapter to read after the rewind.
   */
  object Author : Adapter<com.amazon.sos.fragment.CommentFragment.Author> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.CommentFragment.Author {
      var _1__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _1__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to the start of the buffered author object, so the fragment
      // adapter sees all of its fields, including __typename, from the beginning.
      reader.rewind()
      // This throws if the author object carried no __typename.
      val __typename1 = _1__typename!!
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)
      return com.amazon.sos.fragment.CommentFragment.Author(
        __typename = __typename1,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.CommentFragment.Author
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, with
      // no nesting, which mirrors how fromJson reads them.
      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  /**
   * This follows the same two-pass pattern as Author, with MessageFragmentImpl_ResponseAdapter as
   * the second reader.
   */
  object Message : Adapter<com.amazon.sos.fragment.CommentFragment.Message> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.CommentFragment.Message {
      var _1__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _1__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, MessageFragment would start reading after __typename and miss any
      // fields that came before it.
      reader.rewind()
      val __typename1 = _1__typename!!
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader,
          customScalarAdapters)
      return com.amazon.sos.fragment.CommentFragment.Message(
        __typename = __typename1,
        messageFragment = messageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.CommentFragment.Message
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The message fragment's fields are written flat into the object that already holds
      // __typename, matching the layout that fromJson expects.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters,
          value.messageFragment)
    }
  }
}
