/*
 * Converts the response of UpdateDeviceMutation between JSON and Kotlin objects through Apollo
 * adapters. Data reads or writes the single top-level field and passes its object to the
 * UpdateDevice adapter, wrapped in obj() and nullable() so the field may be null. UpdateDevice
 * handles code, message and success, and none of them may be missing. The position of each name in
 * RESPONSE_NAMES is the index that the when branches match on.
 */
package com.amazon.sos.adapter

import com.amazon.sos.UpdateDeviceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * @see com.amazon.sos.UpdateDeviceMutation
 */
internal object UpdateDeviceMutation_ResponseAdapter {
  /**
   * @see com.amazon.sos.UpdateDeviceMutation.Data
   */
  object Data : Adapter<UpdateDeviceMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDeviceMutation.Data {
      var updateDevice: UpdateDeviceMutation.UpdateDevice? = null
      while (true) {
        // Any index other than 0 ends the loop. An absent field leaves updateDevice null, and that
        // null is passed to Data.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateDevice = UpdateDevice.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateDeviceMutation.Data(
        updateDevice = updateDevice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDeviceMutation.Data) {
      writer.name("updateDevice")
      UpdateDevice.obj().nullable().toJson(writer, customScalarAdapters,
          value.updateDevice)
    }

    val RESPONSE_NAMES: List<String> = listOf("updateDevice")
  }

  /**
   * @see com.amazon.sos.UpdateDeviceMutation.UpdateDevice
   */
  object UpdateDevice : Adapter<UpdateDeviceMutation.UpdateDevice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDeviceMutation.UpdateDevice {
      var code: String? = null
      var message: String? = null
      var success: Boolean? = null
      while (true) {
        // The indices 0, 1 and 2 are code, message and success, in the same order as
        // RESPONSE_NAMES. A name seen twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! turns any missing field into a NullPointerException, so a partial object cannot be
      // built.
      return UpdateDeviceMutation.UpdateDevice(
        code = code!!,
        message = message!!,
        success = success!!
      )
    }

    /**
     * Writes the names fromJson expects. The object's braces are written by the obj() wrapper in
     * Data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDeviceMutation.UpdateDevice) {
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
