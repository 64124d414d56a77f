/*
 * Turns the JSON response of GetRisksQuery into its typed result objects and writes them back,
 * with one adapter object per level of the selection. Data reads the two top-level fields and
 * passes each object to GetRisks or GetDeviceRisk, and GetRisks passes each list entry on to Risk.
 * Every fromJson loops on selectName against its RESPONSE_NAMES, stores the value for the matched
 * index, and leaves the loop once selectName returns an index that no branch handles. Fields
 * declared non-null are checked with !! only after the loop, so a field missing from the JSON
 * raises a NullPointerException instead of taking a default. Each toJson writes its field names in
 * the same order as RESPONSE_NAMES.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GetRisksQuery
import com.amazon.sos.backend.graphql.adapters.arnAdapter
import com.amazon.sos.type.MobileRiskType
import com.amazon.sos.type.ReadinessStatus
import com.amazon.sos.type.SettingsLocation
import com.amazon.sos.type.adapter.MobileRiskType_ResponseAdapter
import com.amazon.sos.type.adapter.ReadinessStatus_ResponseAdapter
import com.amazon.sos.type.adapter.SettingsLocation_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import software.amazon.awssdk.arns.Arn

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object GetRisksQuery_ResponseAdapter {
  object Data : Adapter<GetRisksQuery.Data> {
    /**
     * Order matters: selectName returns a position in this list, so index 0 maps to getRisks and
     * index 1 maps to getDeviceRisks in the when below.
     */
    val RESPONSE_NAMES = listOf("getRisks", "getDeviceRisks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRisksQuery.Data {
      var _getRisks: GetRisksQuery.GetRisks? = null
      var _getDeviceRisks: List<GetRisksQuery.GetDeviceRisk>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps GetRisks with object begin and end handling, and nullable() lets a JSON
          // null leave _getRisks null.
          0 -> _getRisks = GetRisks.obj().nullable().fromJson(reader, customScalarAdapters)
          // The wrappers apply from the outside in: nullable accepts a null array, list reads each
          // element, and obj reads each element as an object through GetDeviceRisk.
          1 -> _getDeviceRisks = GetDeviceRisk.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are nullable, so a response without either key still builds Data, with null in
      // that slot.
      return GetRisksQuery.Data(
        getRisks = _getRisks,
        getDeviceRisks = _getDeviceRisks
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetRisksQuery.Data) {
      writer.name("getRisks")
      // nullable() writes a JSON null when value.getRisks is null instead of calling
      // GetRisks.toJson.
      GetRisks.obj().nullable().toJson(writer, customScalarAdapters, value.getRisks)
      writer.name("getDeviceRisks")
      GetDeviceRisk.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.getDeviceRisks)
    }

  }

  object GetRisks : Adapter<GetRisksQuery.GetRisks> {
    val RESPONSE_NAMES = listOf("risks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRisksQuery.GetRisks {
      var _risks: List<GetRisksQuery.Risk>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing risks array leaves _risks null, while an empty array gives an empty
          // list.
          0 -> _risks = Risk.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRisksQuery.GetRisks(
        risks = _risks
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetRisksQuery.GetRisks) {
      writer.name("risks")
      Risk.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.risks)
    }

  }

  object Risk : Adapter<GetRisksQuery.Risk> {
    val RESPONSE_NAMES = listOf("relatedResourceArn", "riskType", "readinessStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRisksQuery.Risk {
      var _relatedResourceArn: Arn? = null
      var _riskType: MobileRiskType? = null
      var _readinessStatus: ReadinessStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cast narrows the result of arnAdapter to Arn, and a result of any other type
          // throws ClassCastException here.
          0 -> _relatedResourceArn = arnAdapter.fromJson(reader, customScalarAdapters) as Arn
          1 -> _riskType = MobileRiskType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _readinessStatus = ReadinessStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, so if the reader never produced one of them, the matching
      // !! throws NullPointerException.
      return GetRisksQuery.Risk(
        relatedResourceArn = _relatedResourceArn!!,
        riskType = _riskType!!,
        readinessStatus = _readinessStatus!!
      )
    }

    /**
     * Writes all three fields unconditionally, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetRisksQuery.Risk) {
      writer.name("relatedResourceArn")
      arnAdapter.toJson(writer, customScalarAdapters, value.relatedResourceArn)
      writer.name("riskType")
      MobileRiskType_ResponseAdapter.toJson(writer, customScalarAdapters, value.riskType)
      writer.name("readinessStatus")
      ReadinessStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.readinessStatus)
    }

  }

  object GetDeviceRisk : Adapter<GetRisksQuery.GetDeviceRisk> {
    val RESPONSE_NAMES = listOf("key", "location", "title", "description", "stepsToResolve")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRisksQuery.GetDeviceRisk {
      var _key: String? = null
      var _location: SettingsLocation? = null
      var _title: String? = null
      var _description: String? = null
      var _stepsToResolve: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = SettingsLocation_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          // stepsToResolve is a non-null list of non-null strings, so it is read without
          // nullable().
          4 -> _stepsToResolve = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, device-risk JSON that has key, location, title and description but no
      // stepsToResolve leaves _stepsToResolve null and fails at its !!.
      return GetRisksQuery.GetDeviceRisk(
        key = _key!!,
        location = _location!!,
        title = _title!!,
        description = _description!!,
        stepsToResolve = _stepsToResolve!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetRisksQuery.GetDeviceRisk) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("location")
      SettingsLocation_ResponseAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("stepsToResolve")
      // Writes the list as a JSON array of strings, so an empty list becomes [].
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.stepsToResolve)
    }

  }
}
