/*
 * Fetches a ticket's hold details from the backend client and reduces them to one of three
 * results: active holds with their details, no active holds, or a failed fetch. Failures are
 * returned as a result rather than thrown to the caller.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.MccClient
import com.amazon.sos.incidents.utils.mapStandaloneHoldDetails
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazonaws.services.cloudwatch.model.StandardUnit

class CheckHoldsBeforeResolveUseCase(private val mccClient: MccClient) {

    suspend operator fun invoke(ticketId: String): HoldsCheckResult {
        try {
            val response = mccClient.getTicketHoldDetails(ticketId)
            val data = response.data
            val details = mapStandaloneHoldDetails(data?.getTicketHoldDetails)
                ?: return HoldsCheckResult.FetchFailed
            return if (details.hasActiveHolds) {
                HoldsCheckResult.ActiveHolds(details)
            } else {
                HoldsCheckResult.NoActiveHolds
            }
        } catch (e: Exception) {
            // Any thrown exception is counted once as HoldsFetchFailed and then swallowed.
            MetricLogBuilder()
                .addMetricLog(MetricName.HoldsFetchFailed, 1.0, StandardUnit.Count)
                .emit()
            return HoldsCheckResult.FetchFailed
        }
    }
}
