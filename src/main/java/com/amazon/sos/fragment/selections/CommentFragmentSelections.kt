/*
 * Describes, as Apollo CompiledSelection trees, the fields selected for a comment: ticket and
 * comment ids, thread name, author, message and two timestamps. The author and message
 * sub-selections each request __typename plus an inline fragment whose fields come from
 * TicketIdentitySelections and MessageFragmentSelections, so those shared field lists are defined
 * in one place.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Message
import com.amazon.sos.type.NonEmptyID
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.TicketIdentity
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object CommentFragmentSelections {
  /**
   * Used only under the author field; possibleTypes lists just TicketIdentity, so the fragment
   * applies when __typename names that type.
   */
  private val __author: List<CompiledSelection> = listOf(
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

  private val __message: List<CompiledSelection> = listOf(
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
   * Every field here is declared notNull; author and message carry the nested lists above, while
   * the rest are scalars with no sub-selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ticketId",
      type = NonEmptyID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "commentId",
      type = NonEmptyID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "threadName",
      type = ThreadName.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = TicketIdentity.type.notNull()
    ).selections(
      selections = __author
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = Message.type.notNull()
    ).selections(
      selections = __message
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Timestamp.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastUpdatedAt",
      type = Timestamp.type.notNull()
    ).build()
  )
}
