package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Spec for an SOS List Contacts response
 */
class ListContactsResponse {
  companion object {
    /**
     * Implements SosQueryResponse, so fragments on that interface match it.
     */
    val type: ObjectType = ObjectType.Builder(
      name = "ListContactsResponse"
    ).interfaces(listOf(SosQueryResponse.type)).build()
  }
}
