/*
 * Input whose content, subject and reason each default to Optional.Absent, so any of them can be
 * left out on its own.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

data class EngagementContext(
  val content: Optional<String?> = Optional.Absent,
  val subject: Optional<String?> = Optional.Absent,
  val reason: Optional<String?> = Optional.Absent,
)
