/*
 * Defines a GraphQL query that takes two request objects as variables and fetches risks and device
 * risks in one operation. serializeVariables passes the whole query to a variables adapter that
 * writes insightsRequest and deviceRiskRequest. adapter() parses the response into Data, and
 * rootField() ties GetRisksQuerySelections to the root Query type. Because this is a data class,
 * two instances are equal exactly when both requests are equal.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetRisksQuery_ResponseAdapter
import com.amazon.sos.adapter.GetRisksQuery_VariablesAdapter
import com.amazon.sos.selections.GetRisksQuerySelections
import com.amazon.sos.type.DeviceRiskRequest
import com.amazon.sos.type.GetRisksRequest
import com.amazon.sos.type.MobileRiskType
import com.amazon.sos.type.ReadinessStatus
import com.amazon.sos.type.SettingsLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import software.amazon.awssdk.arns.Arn

/**
 * Query with multiple variables
 */
data class GetRisksQuery(
    val insightsRequest: GetRisksRequest,
    val deviceRiskRequest: DeviceRiskRequest,
) : Query<GetRisksQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "1ab0e256cbc176c65028daa08c82fd38c91c5697c9fbe0a98dcde9a249cb924b"
        const val OPERATION_NAME: String = "GetRisks"
        /**
         * Each dollar sign is escaped so that Kotlin does not read it as a string template. Both
         * variables are declared non-null, and each of the two top-level fields binds one variable
         * to its request argument.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetRisks(" +
            "\$insightsRequest: GetRisksRequest!, " +
            "\$deviceRiskRequest: DeviceRiskRequest!) { " +
            "getRisks(request: \$insightsRequest) { " +
                "risks { relatedResourceArn riskType readinessStatus } " +
            "} " +
            "getDeviceRisks(request: \$deviceRiskRequest) { " +
                "key " +
                "location " +
                "title " +
                "description " +
                "stepsToResolve " +
            "} " +
        "}"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GetRisksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetRisksQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.amazon.sos.type.Query.type)
        .selections(selections = GetRisksQuerySelections.__root)
        .build()

    /**
     * Either root field may be null on its own, while every Risk and GetDeviceRisk that is present
     * has only non-null fields.
     */
    data class Data(
        val getRisks: GetRisks?,
        val getDeviceRisks: List<GetDeviceRisk>?,
    ) : Query.Data

    data class GetRisks(
        val risks: List<Risk>?,
    )

    /**
     * relatedResourceArn is held as an AWS SDK Arn rather than a plain string, and riskType and
     * readinessStatus use types from the type package.
     */
    data class Risk(
        val relatedResourceArn: Arn,
        val riskType: MobileRiskType,
        val readinessStatus: ReadinessStatus,
    )

    data class GetDeviceRisk(
        val key: String,
        val location: SettingsLocation,
        val title: String,
        val description: String,
        val stepsToResolve: List<String>,
    )
}
