/*
 * Serializes a ListContactsRequest into GraphQL variables JSON for an Apollo operation, and it
 * only ever writes. Each of the six fields is written only when its Optional is Present, so absent
 * fields are left out of the object rather than sent as null.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.ListContactsRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes only the field name/value pairs, so the caller must already have opened the enclosing
 * JSON object and must close it afterwards.
 */
internal object ListContactsRequest_InputAdapter : Adapter<ListContactsRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListContactsRequest {
    // Reading is not supported for this type, and any attempt fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListContactsRequest,
  ) {
    if (value.aliasPrefix is Optional.Present) {
      writer.name("aliasPrefix")
      // present() unwraps the Present value. A Present(null) is still written as an explicit JSON
      // null, which is not the same as leaving the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.aliasPrefix)
    }
    if (value.tenantName is Optional.Present) {
      writer.name("tenantName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tenantName)
    }
    if (value.ownerIdentifier is Optional.Present) {
      writer.name("ownerIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ownerIdentifier)
    }
    if (value.ownerType is Optional.Present) {
      writer.name("ownerType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ownerType)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nextToken)
    }
    if (value.maxResults is Optional.Present) {
      writer.name("maxResults")
      // maxResults goes through the untyped adapter, so its value is written as whatever JSON kind
      // the runtime object maps to.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.maxResults)
    }
  }
}
