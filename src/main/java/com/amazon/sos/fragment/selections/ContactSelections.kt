/*
 * Lists the fields selected for a contact as Apollo compiled selections, including a nested owner
 * list with identifier and type strings.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.ContactType
import com.amazon.sos.type.GraphQLInt
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Owner
import com.amazon.sos.type.SosArn
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ContactSelections {
  /**
   * Sub-selection for each owner: both identifier and type are declared non-null strings.
   */
  private val __owners: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "identifier",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Among the scalars, arn, name and defaultPlanArn are nullable while alias, type and
   * versionNumber are notNull; owners is a nullable list of non-null elements, each selected with
   * __owners.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "arn",
      type = SosArn.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "defaultPlanArn",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "alias",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ContactType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "versionNumber",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owners",
      type = Owner.type.notNull().list()
    ).selections(
      selections = __owners
    ).build()
  )
}
