/*
 * Converts the hold-details object from either of two GraphQL query responses into the reducer's
 * HoldDetails, HoldData and HoldErrorData values. Both functions copy fields one to one and pass a
 * null input through as null. They also turn a null error list into an empty one, so reducers
 * never see null errors. The two bodies are identical apart from the source type, so a field added
 * to HoldData has to be mapped in both.
 */
package com.amazon.sos.incidents.utils

import com.amazon.sos.GetTicketDetailsWithEngageTargetsQuery
import com.amazon.sos.GetTicketHoldDetailsQuery
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.HoldErrorData

/**
 * Utility functions for mapping GraphQL hold details responses to reducer entities
 */

/**
 * Maps hold details from GraphQL response to reducer entities
 */
fun mapHoldDetails(holdDetailsData: GetTicketDetailsWithEngageTargetsQuery.GetTicketHoldDetails?): HoldDetails? {
    // A null input returns null rather than an empty HoldDetails, and each hold maps to one
    // HoldData in the same order.
    return holdDetailsData?.let { data ->
        HoldDetails(
            holds = data.holds.map { hold ->
                HoldData(
                    arn = hold.arn,
                    name = hold.name,
                    state = hold.state,
                    lastTransitionDate = hold.lastTransitionDate,
                    type = hold.type,
                    url = hold.url,
                    region = hold.region
                )
            },
            errors = data.errors?.map { error ->
                HoldErrorData(
                    arn = error.arn,
                    code = error.code,
                    message = error.message
                )
            } ?: emptyList(),
            hasActiveHolds = data.hasActiveHolds
        )
    }
}

/**
 * Maps hold details from the standalone GetTicketHoldDetailsQuery to reducer entities
 */
fun mapStandaloneHoldDetails(data: GetTicketHoldDetailsQuery.GetTicketHoldDetails?): HoldDetails? {
    // This is the same mapping as mapHoldDetails, applied to the standalone query's generated
    // type; for example, a response with two holds and null errors yields two HoldData and an
    // empty errors list.
    return data?.let { details ->
        HoldDetails(
            holds = details.holds.map { hold ->
                HoldData(
                    arn = hold.arn,
                    name = hold.name,
                    state = hold.state,
                    lastTransitionDate = hold.lastTransitionDate,
                    type = hold.type,
                    url = hold.url,
                    region = hold.region
                )
            },
            errors = details.errors?.map { error ->
                HoldErrorData(
                    arn = error.arn,
                    code = error.code,
                    message = error.message
                )
            } ?: emptyList(),
            hasActiveHolds = details.hasActiveHolds
        )
    }
}
