/*
 * Describes, as a static tree of Apollo compiled selections, which fields a profile query asks for
 * and whether each may be null, for the Apollo runtime to walk against the response. The only
 * public entry is __root, and every private list is the child selection set of one object field:
 * profile to contact, devices and plans, plans to stages, stages to targets, targets to target
 * info. Lists are declared leaves first because object properties initialize top to bottom and
 * each parent reads its children while it is built.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.ContactType
import com.amazon.sos.type.DescribeContact
import com.amazon.sos.type.Device
import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLInt
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Owner
import com.amazon.sos.type.Plan
import com.amazon.sos.type.SosProfile
import com.amazon.sos.type.Stage
import com.amazon.sos.type.Target
import com.amazon.sos.type.TargetInfo
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetSosProfileQuerySelections {
  /**
   * Fields of each owner entry; here type is a plain string, unlike the contact's own type, which
   * uses the ContactType enum.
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
   * Only name and defaultPlanArn may be null; owners is Owner.notNull().list(), so the list itself
   * may be null but holds no null entries, e.g. null or [a, b] fits while [a, null] does not.
   */
  private val __contact: List<CompiledSelection> = listOf(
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
    ).selections(__owners).build()
  )

  /**
   * Every device field is a non-null scalar, so no nested selection hangs off this list.
   */
  private val __devices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "versionNumber",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "arn",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deliveryAddress",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both arns are nullable, so this shape lets a target name a contact, a device or neither.
   */
  private val __targetInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contactArn",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deviceArn",
      type = GraphQLString.type
    ).build()
  )

  /**
   * canStopPlan and type are required, while retryIntervalInMin and targetInfo may be null.
   */
  private val __targets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canStopPlan",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "retryIntervalInMin",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "targetInfo",
      type = TargetInfo.type
    ).selections(__targetInfo).build()
  )

  private val __stages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "durationInMin",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "targets",
      type = Target.type.notNull().list()
    ).selections(__targets).build()
  )

  /**
   * stages is notNull().list().notNull(), the only doubly required list in this query, so a plan
   * carries a stages array, possibly empty, whose entries are never null.
   */
  private val __plans: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "versionNumber",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "arn",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stages",
      type = Stage.type.notNull().list().notNull()
    ).selections(__stages).build()
  )

  /**
   * All three profile fields are nullable at this level; devices and plans are nullable lists of
   * non-null items.
   */
  private val __sosProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contact",
      type = DescribeContact.type
    ).selections(__contact).build(),
    CompiledField.Builder(
      name = "devices",
      type = Device.type.notNull().list()
    ).selections(__devices).build(),
    CompiledField.Builder(
      name = "plans",
      type = Plan.type.notNull().list()
    ).selections(__plans).build()
  )

  /**
   * The request argument is bound to CompiledVariable("request"), so its value is taken from the
   * operation's variables at execution time rather than fixed here; sosProfile itself is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sosProfile",
      type = SosProfile.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "request",
          value = CompiledVariable("request")
        ).build()
    )).selections(__sosProfile).build()
  )
}
