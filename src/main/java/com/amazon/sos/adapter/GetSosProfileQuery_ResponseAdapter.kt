/*
 * Converts the JSON response of GetSosProfileQuery to and from its Kotlin result classes, with one
 * adapter object for each nested level: Data holds SosProfile, which holds a Contact with Owners,
 * plus Devices and Plans, and each Plan holds Stages whose Targets may carry a TargetInfo. Reading
 * starts at Data.fromJson and goes down by calling the child adapter for each selected key, and
 * writing follows the same path from Data.toJson. Each fromJson gathers values into local nullable
 * variables while keys arrive in any order, then builds the result after the key loop ends, so
 * required fields are checked only at construction.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.type.ContactType
import com.amazon.sos.type.adapter.ContactType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetSosProfileQuery_ResponseAdapter {

  object Data: Adapter<GetSosProfileQuery.Data> {
    /**
     * The when branches in fromJson match on positions in this list, because selectName returns
     * the index of the matched key; reordering the list without the branches would put values into
     * the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("sosProfile")

    /**
     * A missing sosProfile key leaves _sosProfile null, so it gives the same result as an explicit
     * JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Data {
      var _sosProfile: GetSosProfileQuery.SosProfile? = null

      while (true) {
        // Any result that no numbered branch matches ends the loop, and the object is then built
        // from whatever was collected.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps SosProfile so the nested JSON object is opened and closed around its
          // fromJson, and nullable() returns null for a JSON null instead of going into the
          // object.
          0 -> _sosProfile = SosProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSosProfileQuery.Data(
        sosProfile = _sosProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Data) {
      // Only name/value pairs are written here; the enclosing braces come from the obj() wrapper
      // around an adapter, as the nested calls below show.
      writer.name("sosProfile")
      SosProfile.obj().nullable().toJson(writer, customScalarAdapters, value.sosProfile)
    }
  }

  object SosProfile: Adapter<GetSosProfileQuery.SosProfile> {
    val RESPONSE_NAMES: List<String> = listOf("contact", "devices", "plans")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.SosProfile {
      var _contact: GetSosProfileQuery.Contact? = null
      var _devices: List<GetSosProfileQuery.Device>? = null
      var _plans: List<GetSosProfileQuery.Plan>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _contact = Contact.obj().nullable().fromJson(reader, customScalarAdapters)
          // list() reads the array element by element through Device.fromJson; only the list as a
          // whole may be null, because the elements have no nullable() wrapper.
          1 -> _devices = Device.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _plans = Plan.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a key appears twice in the input, the later value wins, since each branch simply
      // overwrites its variable.
      return GetSosProfileQuery.SosProfile(
        contact = _contact,
        devices = _devices,
        plans = _plans
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.SosProfile) {
      // Every key is always written, in this fixed order, with null written for an absent value,
      // while fromJson accepts the keys in any order.
      writer.name("contact")
      Contact.obj().nullable().toJson(writer, customScalarAdapters, value.contact)
      writer.name("devices")
      Device.obj().list().nullable().toJson(writer, customScalarAdapters, value.devices)
      writer.name("plans")
      Plan.obj().list().nullable().toJson(writer, customScalarAdapters, value.plans)
    }
  }

  object Contact: Adapter<GetSosProfileQuery.Contact> {
    /**
     * For example, the key "type" is at index 3, so branch 3 reads its value through
     * ContactType_ResponseAdapter into _type.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "defaultPlanArn", "alias", "type", "versionNumber", "owners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Contact {
      var _name: String? = null
      var _defaultPlanArn: String? = null
      var _alias: String? = null
      var _type: ContactType? = null
      var _versionNumber: Int? = null
      var _owners: List<GetSosProfileQuery.Owner>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name and defaultPlanArn accept JSON null, and they stay null when their key is absent.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _defaultPlanArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _alias = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _type = ContactType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _versionNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _owners = Owner.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // alias, type and versionNumber are required: a response missing any of them fails at the !!
      // here with a NullPointerException, and that failure ends the whole profile read.
      return GetSosProfileQuery.Contact(
        name = _name,
        defaultPlanArn = _defaultPlanArn,
        alias = _alias!!,
        type = _type!!,
        versionNumber = _versionNumber!!,
        owners = _owners
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Contact) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("defaultPlanArn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultPlanArn)
      writer.name("alias")
      StringAdapter.toJson(writer, customScalarAdapters, value.alias)
      writer.name("type")
      // The same ContactType_ResponseAdapter handles both reading and writing, so the enum goes
      // both ways through a single mapping.
      ContactType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("versionNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.versionNumber)
      writer.name("owners")
      Owner.obj().list().nullable().toJson(writer, customScalarAdapters, value.owners)
    }
  }

  object Owner: Adapter<GetSosProfileQuery.Owner> {
    val RESPONSE_NAMES: List<String> = listOf("identifier", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Owner	{
      var _identifier: String? = null
      var _type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _identifier = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both owner fields are required, so an owner object missing identifier or type throws here,
      // and this also aborts the enclosing owners list.
      return GetSosProfileQuery.Owner(
        identifier = _identifier!!,
        type = _type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Owner) {
      writer.name("identifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  object Device: Adapter<GetSosProfileQuery.Device> {
    /**
     * The six keys map to indices 0 to 5 in this order, so "arn" is branch 3 and "deliveryAddress"
     * is branch 5.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "type", "versionNumber", "arn", "status", "deliveryAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Device	{
      var _name: String? = null
      var _type: String? = null
      var _versionNumber: Int? = null
      var _arn: String? = null
      var _status: String? = null
      var _deliveryAddress: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _versionNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _arn = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _deliveryAddress = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Device field is required, so one missing key among the six throws out of the devices
      // list read and out of the profile read as well, not just out of this element.
      return GetSosProfileQuery.Device(
        name = _name!!,
        type = _type!!,
        versionNumber = _versionNumber!!,
        arn = _arn!!,
        status = _status!!,
        deliveryAddress = _deliveryAddress!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Device) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("versionNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.versionNumber)
      writer.name("arn")
      StringAdapter.toJson(writer, customScalarAdapters, value.arn)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("deliveryAddress")
      StringAdapter.toJson(writer, customScalarAdapters, value.deliveryAddress)
    }
  }

  object Plan: Adapter<GetSosProfileQuery.Plan> {
    val RESPONSE_NAMES: List<String> = listOf("name", "versionNumber", "arn", "stages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Plan	{
      var _name: String? = null
      var _versionNumber: Int? = null
      var _arn: String? = null
      var _stages: List<GetSosProfileQuery.Stage>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _versionNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _arn = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the other lists in this file, stages has no nullable() wrapper and is asserted
          // with !! below, so each plan must carry a stages array.
          3 -> _stages = Stage.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSosProfileQuery.Plan(
        name = _name!!,
        versionNumber = _versionNumber!!,
        arn = _arn!!,
        stages = _stages!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Plan) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("versionNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.versionNumber)
      writer.name("arn")
      StringAdapter.toJson(writer, customScalarAdapters, value.arn)
      writer.name("stages")
      // value.stages is non-null, so it is always written as an array and never as null.
      Stage.obj().list().toJson(writer, customScalarAdapters, value.stages)
    }
  }

  object Stage: Adapter<GetSosProfileQuery.Stage> {
    val RESPONSE_NAMES: List<String> = listOf("durationInMin", "targets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Stage	{
      var _durationInMin: Int? = null
      var _targets: List<GetSosProfileQuery.Target>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // durationInMin is required and asserted with !! at construction, while targets may be
          // absent or null.
          0 -> _durationInMin = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _targets = Target.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSosProfileQuery.Stage(
        durationInMin = _durationInMin!!,
        targets = _targets
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Stage) {
      writer.name("durationInMin")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationInMin)
      writer.name("targets")
      Target.obj().list().nullable().toJson(writer, customScalarAdapters, value.targets)
    }
  }

  object Target: Adapter<GetSosProfileQuery.Target> {
    val RESPONSE_NAMES: List<String> = listOf("canStopPlan", "retryIntervalInMin", "type", "targetInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.Target	{
      var _canStopPlan: Boolean? = null
      var _retryIntervalInMin: Int? = null
      var _type: String? = null
      var _targetInfo: GetSosProfileQuery.TargetInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _canStopPlan = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // retryIntervalInMin is the only integer in this file read with NullableIntAdapter, so
          // it alone may be JSON null or missing.
          1 -> _retryIntervalInMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _targetInfo = TargetInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"canStopPlan":true,"type":"t"} passes both !! checks and gives canStopPlan =
      // true and type = "t", with retryIntervalInMin and targetInfo left null.
      return GetSosProfileQuery.Target(
        canStopPlan = _canStopPlan!!,
        retryIntervalInMin = _retryIntervalInMin,
        type = _type!!,
        targetInfo = _targetInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.Target) {
      writer.name("canStopPlan")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canStopPlan)
      writer.name("retryIntervalInMin")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.retryIntervalInMin)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("targetInfo")
      TargetInfo.obj().nullable().toJson(writer, customScalarAdapters, value.targetInfo)
    }
  }

  object TargetInfo: Adapter<GetSosProfileQuery.TargetInfo> {
    val RESPONSE_NAMES: List<String> = listOf("contactArn", "deviceArn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery.TargetInfo	{
      var _contactArn: String? = null
      var _deviceArn: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _contactArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _deviceArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // TargetInfo has no required fields, so an empty object {} reads as a TargetInfo with both
      // ARNs null. That differs from a targetInfo of JSON null, which the nullable() wrapper in
      // Target turns into a null reference.
      return GetSosProfileQuery.TargetInfo(
        contactArn = _contactArn,
        deviceArn = _deviceArn
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery.TargetInfo) {
      // Both keys are written even when their values are null, so reading {} and writing it back
      // produces {"contactArn":null,"deviceArn":null}.
      writer.name("contactArn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactArn)
      writer.name("deviceArn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceArn)
    }
  }
}
