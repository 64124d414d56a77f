/*
 * Converts the createDevice mutation response between JSON and CreateDeviceMutation.Data. Data
 * reads or writes the createDevice key and passes the nested object to the CreateDevice adapter.
 * The obj() wrapper handles the object boundaries, and nullable() lets the whole result be null.
 * CreateDevice maps four fields: arn may be null or missing, but code, message and success are
 * required, and reading fails without them.
 */
@file:Suppress(
  "UNCHECKED_CAST",
  "RedundantExplicitType",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "unused"
)

package com.amazon.sos.adapter

import com.amazon.sos.CreateDeviceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateDeviceMutation_ResponseAdapter {
  object Data : Adapter<CreateDeviceMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDeviceMutation.Data {
      var _createDevice: CreateDeviceMutation.CreateDevice? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing createDevice key leaves the field null, the same result as an explicit JSON
          // null.
          0 -> _createDevice = CreateDevice.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreateDeviceMutation.Data(createDevice = _createDevice)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateDeviceMutation.Data
    ) {
      writer.name("createDevice")
      CreateDevice.obj().nullable().toJson(writer, customScalarAdapters,
          value.createDevice)
    }
  }

  object CreateDevice : Adapter<CreateDeviceMutation.CreateDevice> {
    /**
     * Each index here is the branch number in fromJson's when; for example, "success" at index 3
     * feeds _success.
     */
    val RESPONSE_NAMES: List<String> = listOf("arn", "code", "message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDeviceMutation.CreateDevice {
      var _arn: String? = null
      var _code: String? = null
      var _message: String? = null
      var _success: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _arn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // arn passes through unchecked, so {"code":"C","message":"m","success":false} decodes with
      // arn = null. Dropping code instead makes its !! throw a NullPointerException.
      return CreateDeviceMutation.CreateDevice(
          arn = _arn,
          code = _code!!,
          message = _message!!,
          success = _success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateDeviceMutation.CreateDevice
    ) {
      // Every field is written, including arn, so a null arn comes out as a JSON null instead of
      // being omitted.
      writer.name("arn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.arn)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
