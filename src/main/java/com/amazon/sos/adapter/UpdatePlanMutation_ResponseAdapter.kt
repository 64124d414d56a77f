/*
 * Maps the JSON response of UpdatePlanMutation to its Data object and back with Apollo adapters.
 * Data handles the single updatePlan field and delegates its contents to the UpdatePlan adapter
 * through obj() and nullable(), so a JSON null becomes a null property. UpdatePlan reads code,
 * message and success, and each of them is required. selectName returns the position of a name in
 * RESPONSE_NAMES, and the when branches depend on that order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.UpdatePlanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * @see com.amazon.sos.UpdatePlanMutation
 */
internal object UpdatePlanMutation_ResponseAdapter {
  /**
   * @see com.amazon.sos.UpdatePlanMutation.Data
   */
  object Data : Adapter<UpdatePlanMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlanMutation.Data {
      var updatePlan: UpdatePlanMutation.UpdatePlan? = null
      while (true) {
        // The loop ends on any result other than 0. If updatePlan is never seen, it remains null
        // in Data.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updatePlan = UpdatePlan.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePlanMutation.Data(
        updatePlan = updatePlan
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlanMutation.Data) {
      writer.name("updatePlan")
      UpdatePlan.obj().nullable().toJson(writer, customScalarAdapters,
          value.updatePlan)
    }

    val RESPONSE_NAMES: List<String> = listOf("updatePlan")
  }

  /**
   * @see com.amazon.sos.UpdatePlanMutation.UpdatePlan
   */
  object UpdatePlan : Adapter<UpdatePlanMutation.UpdatePlan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlanMutation.UpdatePlan {
      var code: String? = null
      var message: String? = null
      var success: Boolean? = null
      while (true) {
        // 0 reads a String into code, 1 reads a String into message, and 2 reads a Boolean into
        // success. A repeated name overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field missing from the object makes its !! throw NullPointerException.
      return UpdatePlanMutation.UpdatePlan(
        code = code!!,
        message = message!!,
        success = success!!
      )
    }

    /**
     * The object's opening and closing are supplied by obj() in Data, so only the three fields are
     * written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlanMutation.UpdatePlan) {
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
