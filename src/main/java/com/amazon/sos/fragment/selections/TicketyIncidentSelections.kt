/*
 * Declares the field tree Apollo reads for an incident: its id, status, severity, text, people,
 * timestamps and access level. Each object-typed field in __root points at a private list that
 * selects __typename plus one fragment spread. That way the status, the description and every
 * identity field reuse the root lists of TicketStatusSelections, MessageFragmentSelections and
 * TicketIdentitySelections rather than restating their fields. Editing any of those shared lists
 * changes every place here that embeds it. The private lists sit above __root because object
 * properties initialize in declaration order and __root reads them.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.GraphQLID
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Message
import com.amazon.sos.type.NonEmptyID
import com.amazon.sos.type.TicketIdentity
import com.amazon.sos.type.TicketSeverity
import com.amazon.sos.type.TicketStatus
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object TicketyIncidentSelections {
  /**
   * Status nests the value and reason pair from TicketStatusSelections. The fragment's only
   * possible type equals its condition, so it applies only when __typename is TicketStatus.
   */
  private val __status: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketStatus",
      possibleTypes = listOf("TicketStatus")
    ).selections(
      selections = TicketStatusSelections.__root
    ).build()
  )

  /**
   * Description is the one nested object here that is a Message, so it spreads
   * MessageFragmentSelections rather than the identity fragment.
   */
  private val __description: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(
      selections = MessageFragmentSelections.__root
    ).build()
  )

  /**
   * Assignee and the three lists below it are identical, each selecting __typename and the
   * TicketIdentity fragment. Changing what is read for a person or group therefore means editing
   * TicketIdentitySelections, not these copies.
   */
  private val __assignee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketIdentity",
      possibleTypes = listOf("TicketIdentity")
    ).selections(
      selections = TicketIdentitySelections.__root
    ).build()
  )

  private val __assignedGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketIdentity",
      possibleTypes = listOf("TicketIdentity")
    ).selections(
      selections = TicketIdentitySelections.__root
    ).build()
  )

  private val __requester: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketIdentity",
      possibleTypes = listOf("TicketIdentity")
    ).selections(
      selections = TicketIdentitySelections.__root
    ).build()
  )

  private val __submitter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketIdentity",
      possibleTypes = listOf("TicketIdentity")
    ).selections(
      selections = TicketIdentitySelections.__root
    ).build()
  )

  /**
   * Only ticketId is wrapped in notNull, so it is the one field the response must carry; every
   * other field, nested objects included, is nullable. Scalar fields such as severity, shortId and
   * accessLevel carry no selections. Status, description and the four identity fields (assignee,
   * assignedGroup, requester, submitter) descend into the lists above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ticketId",
      type = NonEmptyID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = TicketStatus.type
    ).selections(
      selections = __status
    ).build(),
    CompiledField.Builder(
      name = "severity",
      type = TicketSeverity.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = Message.type
    ).selections(
      selections = __description
    ).build(),
    CompiledField.Builder(
      name = "assignee",
      type = TicketIdentity.type
    ).selections(
      selections = __assignee
    ).build(),
    CompiledField.Builder(
      name = "assignedGroup",
      type = TicketIdentity.type
    ).selections(
      selections = __assignedGroup
    ).build(),
    CompiledField.Builder(
      name = "requester",
      type = TicketIdentity.type
    ).selections(
      selections = __requester
    ).build(),
    CompiledField.Builder(
      name = "submitter",
      type = TicketIdentity.type
    ).selections(
      selections = __submitter
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Timestamp.type
    ).build(),
    CompiledField.Builder(
      name = "lastUpdatedAt",
      type = Timestamp.type
    ).build(),
    CompiledField.Builder(
      name = "shortId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "confCallDetails",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "accessLevel",
      type = AccessLevel.type
    ).build()
  )
      }
