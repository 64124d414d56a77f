/*
 * Selects a ticket status's required string value and its optional string reason;
 * TicketyIncidentSelections embeds this list under an incident's status field.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object TicketStatusSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build()
  )
      }
