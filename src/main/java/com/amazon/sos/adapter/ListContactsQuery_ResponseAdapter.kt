/*
 * Converts the contact list query response between JSON and typed objects. Data reads the
 * "listContacts" key and passes that object to ListContacts, which reads a nullable array of
 * contacts and nullable nextToken, code and message strings. Each array element goes through
 * Contact, which reads __typename, rewinds the buffered element and lets
 * ContactImpl_ResponseAdapter read the contact fragment from the same object. toJson follows the
 * same nesting and writes keys in list order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.ListContactsQuery
import com.amazon.sos.fragment.ContactImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListContactsQuery_ResponseAdapter {

  /**
   * Each contact is a single JSON object that holds both __typename and the fragment's fields.
   * This adapter needs a reader that can rewind, which obj(true) at the call site provides.
   */
  object Contact : Adapter<ListContactsQuery.Contact> {

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Adapts the JSON object read from [reader] to a [ListContactsQuery.Contact].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListContactsQuery.Contact {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // After rewind, the fragment adapter reads the element again from its first key, so
      // __typename is seen twice and each pass takes only its own keys.
      val contact: com.amazon.sos.fragment.Contact = ContactImpl_ResponseAdapter.Contact.fromJson(reader, customScalarAdapters)
      // __typename!! throws when an element has no "__typename" key, so every contact must carry
      // one.
      return ListContactsQuery.Contact(
        __typename = __typename!!,
        contact = contact
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListContactsQuery.Contact
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written flat into the same object after "__typename", matching
      // the single-object layout that fromJson reads.
      ContactImpl_ResponseAdapter.Contact.toJson(writer, customScalarAdapters, value.contact)
    }
  }

  object Data : Adapter<ListContactsQuery.Data> {

    val RESPONSE_NAMES: List<String> = listOf(
        "listContacts"
    )

    /**
     * Adapts the JSON object read from [reader] to a [ListContactsQuery.Data].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListContactsQuery.Data {
      var listContacts: ListContactsQuery.ListContacts? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> listContacts =
              ListContacts.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ListContactsQuery.Data(
        listContacts = listContacts
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListContactsQuery.Data
    ) {
      writer.name("listContacts")
      ListContacts.obj().nullable().toJson(writer, customScalarAdapters,
          value.listContacts)
    }
  }

  object ListContacts : Adapter<ListContactsQuery.ListContacts> {

    /**
     * Position in this list sets the branch numbers in fromJson: contacts is 0, nextToken 1, code
     * 2 and message 3.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "contacts",
        "nextToken",
        "code",
        "message"
    )

    /**
     * Adapts the JSON object read from [reader] to a [ListContactsQuery.ListContacts].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListContactsQuery.ListContacts {
      var contacts: List<ListContactsQuery.Contact>? = null
      var nextToken: String? = null
      var code: String? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters compose from the inside out: obj(true) buffers each element object,
          // list() reads the JSON array of them, and nullable() allows the whole array to be null.
          // An empty array gives an empty list, not null.
          0 -> contacts =
              Contact.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // nextToken is kept exactly as read, and it is null when the key is absent or its value
          // is null.
          1 -> nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ListContactsQuery.ListContacts(
        contacts = contacts,
        nextToken = nextToken,
        code = code,
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListContactsQuery.ListContacts
    ) {
      writer.name("contacts")
      // The same composed adapter writes the list back as an array of objects, or writes JSON null
      // when value.contacts is null.
      Contact.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.contacts)
      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
