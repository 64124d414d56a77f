/*
 * Reads and writes the response of UpdateContactMutation through Apollo's Adapter interface. Data
 * handles the single updateContact field. It wraps the UpdateContact adapter with obj() and
 * nullable(), so a JSON null becomes a null property. UpdateContact reads code, success and
 * message, and every one of them is required. Here success sits at index 1 and message at index 2,
 * which is the reverse of the other response adapters, so the branches must follow this file's own
 * RESPONSE_NAMES.
 */
package com.amazon.sos.adapter

import com.amazon.sos.UpdateContactMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * @see com.amazon.sos.UpdateContactMutation
 */
internal object UpdateContactMutation_ResponseAdapter {
  /**
   * @see com.amazon.sos.UpdateContactMutation.Data
   */
  object Data : Adapter<UpdateContactMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactMutation.Data {
      var updateContact: UpdateContactMutation.UpdateContact? = null
      while (true) {
        // The loop stops at the first selectName result that is not 0. If updateContact is absent,
        // Data is built with a null value instead of failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateContact = UpdateContact.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateContactMutation.Data(
        updateContact = updateContact
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactMutation.Data) {
      writer.name("updateContact")
      UpdateContact.obj().nullable().toJson(writer, customScalarAdapters,
          value.updateContact)
    }

    val RESPONSE_NAMES: List<String> = listOf("updateContact")
  }

  /**
   * @see com.amazon.sos.UpdateContactMutation.UpdateContact
   */
  object UpdateContact : Adapter<UpdateContactMutation.UpdateContact> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactMutation.UpdateContact {
      var code: String? = null
      var success: Boolean? = null
      var message: String? = null
      while (true) {
        // For example, the name "success" maps to 1 here. If RESPONSE_NAMES were reordered without
        // changing these branches, a Boolean read would be applied to a String field.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException when its field never arrived, including when the loop
      // ended before reaching that field.
      return UpdateContactMutation.UpdateContact(
        code = code!!,
        success = success!!,
        message = message!!
      )
    }

    /**
     * Each field is written under the name fromJson selects on. The surrounding object comes from
     * the obj() wrapper in Data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactMutation.UpdateContact) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES: List<String> = listOf("code", "success", "message")
  }
}
