package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

/**
 * Spec for an SOS List Contacts request
 */
data class ListContactsRequest(
  val aliasPrefix: Optional<String?> = Optional.Absent,
  val tenantName: Optional<String?> = Optional.Absent,
  val ownerIdentifier: Optional<String?> = Optional.Absent,
  val ownerType: Optional<String?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent,
  val maxResults: Optional<Any?> = Optional.Absent
)
