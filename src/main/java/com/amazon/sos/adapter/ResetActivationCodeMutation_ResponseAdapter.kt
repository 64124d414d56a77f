/*
 * Converts the JSON response of ResetActivationCodeMutation into its Data object and back, using
 * Apollo's Adapter interface. Data handles the single top-level field and passes its object to the
 * ResetActivationCode adapter, wrapped in obj() and nullable() so that a JSON null becomes a null
 * property. ResetActivationCode reads code, message and success, and all three must be present. In
 * each adapter, the order of RESPONSE_NAMES fixes which index selectName returns, so that list
 * must match the when branches.
 */
package com.amazon.sos.adapter

import com.amazon.sos.ResetActivationCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * @see com.amazon.sos.ResetActivationCodeMutation
 */
internal object ResetActivationCodeMutation_ResponseAdapter {
  /**
   * @see com.amazon.sos.ResetActivationCodeMutation.Data
   */
  object Data : Adapter<ResetActivationCodeMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetActivationCodeMutation.Data {
      var resetActivationCode: ResetActivationCodeMutation.ResetActivationCode? =
          null
      while (true) {
        // selectName gives the position of the next name in RESPONSE_NAMES, and any other result
        // ends the loop. If the field never appears, resetActivationCode stays null and no error
        // is raised.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resetActivationCode = ResetActivationCode.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ResetActivationCodeMutation.Data(
        resetActivationCode = resetActivationCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetActivationCodeMutation.Data) {
      writer.name("resetActivationCode")
      ResetActivationCode.obj().nullable().toJson(writer, customScalarAdapters,
          value.resetActivationCode)
    }

    val RESPONSE_NAMES: List<String> = listOf("resetActivationCode")
  }

  /**
   * @see com.amazon.sos.ResetActivationCodeMutation.ResetActivationCode
   */
  object ResetActivationCode : Adapter<ResetActivationCodeMutation.ResetActivationCode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetActivationCodeMutation.ResetActivationCode {
      var code: String? = null
      var message: String? = null
      var success: Boolean? = null
      while (true) {
        // Index 0 is code, 1 is message and 2 is success. If a name repeats, the later value
        // overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that was never read is still null here, so its !! throws NullPointerException. All
      // three fields are required, unlike the nullable top-level field.
      return ResetActivationCodeMutation.ResetActivationCode(
        code = code!!,
        message = message!!,
        success = success!!
      )
    }

    /**
     * Writes the same names that fromJson looks up, so the output can be read back. The enclosing
     * object is opened and closed by the obj() wrapper used in Data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetActivationCodeMutation.ResetActivationCode) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES: List<String> = listOf("code", "message", "success")
  }
}
