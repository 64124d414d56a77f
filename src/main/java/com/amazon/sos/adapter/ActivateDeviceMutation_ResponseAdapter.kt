/*
 * Converts the activateDevice mutation's JSON response into ActivateDeviceMutation.Data and back.
 * Data reads or writes the single activateDevice key and hands the nested object to the
 * ActivateDevice adapter. That adapter is wrapped by obj(), which reads and writes the value as a
 * JSON object, and by nullable(), which turns a JSON null into a null activateDevice.
 * ActivateDevice maps code, message and success, and all three must be present when reading.
 */
@file:Suppress(
  "UNCHECKED_CAST",
  "RedundantExplicitType",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "unused"
)

package com.amazon.sos.adapter

import com.amazon.sos.ActivateDeviceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ActivateDeviceMutation_ResponseAdapter {
  object Data : Adapter<ActivateDeviceMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("activateDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateDeviceMutation.Data {
      var _activateDevice: ActivateDeviceMutation.ActivateDevice? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated key overwrites the earlier value, and if the key never appears,
          // activateDevice stays null instead of failing.
          0 -> _activateDevice = ActivateDevice.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ActivateDeviceMutation.Data(activateDevice = _activateDevice)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivateDeviceMutation.Data
    ) {
      writer.name("activateDevice")
      ActivateDevice.obj().nullable().toJson(writer, customScalarAdapters,
          value.activateDevice)
    }
  }

  object ActivateDevice : Adapter<ActivateDeviceMutation.ActivateDevice> {
    /**
     * Each index in this list is the branch number in fromJson's when, so reordering the names
     * without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("code", "message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateDeviceMutation.ActivateDevice {
      var _code: String? = null
      var _message: String? = null
      var _success: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks make a missing code, message or success throw a NullPointerException. For
      // example, {"code":"OK","message":"done"} fails here because success is absent, while
      // {"success":true,"message":"done","code":"OK"} succeeds because keys are matched by name,
      // not position.
      return ActivateDeviceMutation.ActivateDevice(
          code = _code!!,
          message = _message!!,
          success = _success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivateDeviceMutation.ActivateDevice
    ) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
