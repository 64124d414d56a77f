/*
 * Reads and writes the JSON response of the device-deletion mutation as DeleteDeviceMutation.Data
 * and its nested DeleteDevice result. Data reads the optional "deleteDevice" object through
 * DeleteDevice wrapped in obj() and nullable(), so a JSON null yields a Data with no result.
 * DeleteDevice fills code, message and success by matching keys to indices in RESPONSE_NAMES. Its
 * toJson emits the same three fields in list order. All three fields are required here, unlike the
 * nullable strings of the other mutation adapters.
 */
package com.amazon.sos.adapter

import com.amazon.sos.DeleteDeviceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeleteDeviceMutation_ResponseAdapter {
    object Data: Adapter<DeleteDeviceMutation.Data> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): DeleteDeviceMutation.Data {
            var deleteDevice: DeleteDeviceMutation.DeleteDevice? = null
            // Only "deleteDevice" has a branch; the first selectName result outside the branches
            // stops reading.
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> deleteDevice =
                            DeleteDevice.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteDeviceMutation.Data(
                    deleteDevice = deleteDevice
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: DeleteDeviceMutation.Data
        ) {
            writer.name("deleteDevice")
            // Only the name/value pair is written here, and the enclosing braces must come from
            // the caller. obj() adds the braces for the nested DeleteDevice object.
            DeleteDevice.obj().nullable().toJson(writer, customScalarAdapters, value.deleteDevice)
        }

        val RESPONSE_NAMES = listOf(
                "deleteDevice",
        )
    }

    object DeleteDevice: Adapter<DeleteDeviceMutation.DeleteDevice> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): DeleteDeviceMutation.DeleteDevice {
            var code: String? = null
            var message: String? = null
            var success: Boolean? = null
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each !! turns a missing field into a NullPointerException. For example, a response
            // with "code" and "message" but no "success" fails on success!! rather than defaulting
            // to false.
            return DeleteDeviceMutation.DeleteDevice(
                    code = code!!,
                    message = message!!,
                    success = success!!
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: DeleteDeviceMutation.DeleteDevice
        ) {
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("success")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }

        val RESPONSE_NAMES = listOf(
                "code",
                "message",
                "success",
        )
    }
}
