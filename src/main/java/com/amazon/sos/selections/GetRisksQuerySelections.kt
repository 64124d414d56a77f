/*
 * Describes one query that asks for two root fields at once: getRisks, fed by the insightsRequest
 * variable, and getDeviceRisks, fed by deviceRiskRequest. The nested lists below give the fields
 * read back for each risk and each device risk.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.DeviceRisk
import com.amazon.sos.type.GetRisksResponse
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.MobileRiskType
import com.amazon.sos.type.ReadinessStatus
import com.amazon.sos.type.Risk
import com.amazon.sos.type.SettingsLocation
import com.amazon.sos.type.SosArn
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetRisksQuerySelections {
  /**
   * Each Risk entry must carry all three fields; none may be null.
   */
  private val __risks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "relatedResourceArn",
      type = SosArn.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "riskType",
      type = MobileRiskType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "readinessStatus",
      type = ReadinessStatus.type.notNull()
    ).build()
  )

  /**
   * notNull is applied before list, so the risks list itself may be null but no entry in it may
   * be.
   */
  private val __getRisks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "risks",
      type = Risk.type.notNull().list()
    ).selections(__risks).build()
  )

  /**
   * stepsToResolve has notNull both inside and outside list, so it is a required list of required
   * strings, which may still be empty.
   */
  private val __getDeviceRisks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = SettingsLocation.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stepsToResolve",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * Both root fields use the argument name request but bind to different variables, so each reads
   * its own value. getDeviceRisks is a nullable list of non-null DeviceRisk entries, while
   * getRisks returns a nullable object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getRisks",
      type = GetRisksResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("insightsRequest")
      ).build()
    )).selections(__getRisks).build(),
    CompiledField.Builder(
      name = "getDeviceRisks",
      type = DeviceRisk.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("deviceRiskRequest")
      ).build()
    )).selections(__getDeviceRisks).build()
  )
}
