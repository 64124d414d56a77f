/*
 * Fetches a ticket's metadata on the IO dispatcher and passes the incident and its access level to
 * processIncidentData without persisting it. That call's result is emitted as the action. Any
 * error from the block instead becomes a RefreshFailure with read-only access, so the Single does
 * not fail.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.MccClient
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.utils.IncidentProcessingUtils
import com.amazon.sos.log.Logger
import com.amazon.sos.type.AccessLevel
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class GetTicketMetadataFromMccUseCase(
  private val mccClient: MccClient,
  private val incidentUtils: IncidentProcessingUtils
) {

  operator fun invoke(ticketId: String): Single<IncidentEpicAction> {
    return rxSingle(Dispatchers.IO) {
      Logger.i(TAG, "invoke", "Trying to get incident details for id: $ticketId")
      val response = mccClient.getTicketMetadata(ticketId)
      val data = with(incidentUtils) { response.handleErrorsOrGetData() }
      // The null-safe chain means missing data or a missing ticket passes null values on instead
      // of throwing.
      val sdkIncident = data?.getTicketMetadata?.ticket?.ticketyIncident
      val accessLevel = data?.getTicketMetadata?.ticket?.accessLevel
      incidentUtils.processIncidentData(
        ticketId,
        sdkIncident,
        accessLevel = accessLevel,
        persist = false
      )
    }.onErrorResumeNext { error ->
      Logger.e(TAG, "invoke", "Failed to get incident from MCC: ${error.localizedMessage}", error)
      // The error is emitted as a normal RefreshFailure value, and access falls back to READ_ONLY.
      Single.just(IncidentEpicAction.RefreshFailure(ticketId, error, AccessLevel.READ_ONLY))
    }
  }

  companion object {
    const val TAG = "GetTicketMetadata"
  }
}
