/*
 * Custom scalar adapters that convert between JSON strings and Kotlin values. Each reads one
 * string token and writes one string, so the wire form is always a JSON string and never an
 * object.
 */
package com.amazon.sos.backend.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import software.amazon.awssdk.arns.Arn
import java.time.Instant

/**
 * The `Arn` scalar: an ARN string on the wire, parsed into the AWS SDK's Arn.
 */
val arnAdapter: Adapter<Arn> = object : Adapter<Arn> {
  // If nextString returns null, !! throws before Arn.fromString is reached. Text that is not an
  // ARN fails in the parser.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Arn =
    Arn.fromString(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Arn) {
    writer.value(value.toString())
  }
}

/**
 * The `Timestamp` scalar: an ISO-8601 instant on the wire, e.g. "2024-05-01T10:15:30Z".
 */
val timestampAdapter: Adapter<Instant> = object : Adapter<Instant> {
  // Instant.parse throws DateTimeParseException on text it cannot parse. Instant.toString writes
  // the same ISO form, so a value read here writes back unchanged.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Instant =
    Instant.parse(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
    writer.value(value.toString())
  }
}

/**
 * The `NonEmptyID` scalar: a string that must not be blank, read and written through [NonEmptyID].
 */
val nonEmptyIdAdapter: Adapter<String> = object : Adapter<String> {
  // Both directions go through NonEmptyID, so whatever its construction rejects fails on read and
  // on write alike. The adapter itself holds only the plain String.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String =
    NonEmptyID(reader.nextString()!!).value

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
    writer.value(NonEmptyID(value).value)
  }
}
