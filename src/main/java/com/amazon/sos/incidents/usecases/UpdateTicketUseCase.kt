/*
 * Updates a ticket through the MCC client inside a coroutine that is wrapped as an Rx Single, then
 * records the requested status and severity on the local incident. Any exception inside the
 * coroutine, including errors reported in the response, is caught and returned as
 * TicketUpdateFailure. The Single therefore emits an action instead of erroring.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.MccException
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.type.TicketUpdate
import com.amazon.sos.type.TicketUpdateKey
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.util.Locale

class UpdateTicketUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val incidentDao: IncidentDao,
    private val mccClient: MccClient
) {
    operator fun invoke(
        incidentId: String,
        statusToSave: String?,
        severityToSave: String?
    ): Single<IncidentEpicAction> {
        val sub = federatedTokenGetter.sub
        return rxSingle {
            try {
                val updates = mutableListOf<TicketUpdate>()

                if (statusToSave != null) {
                    // Status is sent lowercased with the root locale, so "Resolved" goes out as
                    // "resolved" whatever the device language.
                    updates += TicketUpdate(
                        TicketUpdateKey.STATUS,
                        statusToSave.lowercase(Locale.ROOT)
                    )
                }

                if (severityToSave != null) {
                    val severity = Severity.fromString(severityToSave)

                    // A severity that Severity.fromString does not recognize adds no update, yet
                    // the raw string is still written locally and echoed in the success action.
                    if (severity != null) {
                        updates += TicketUpdate(
                            key = TicketUpdateKey.SEVERITY,
                            `val` = severity.name
                        )
                    }
                }

                Logger.i(
                    TAG,
                    "invoke",
                    "Trying to update ticket $incidentId, with updates $updates"
                )
                // If neither field yields an update, an empty list is still sent.
                val response = mccClient.updateTicket(
                    ticketId = incidentId,
                    updates = updates
                )
                // Only the first error's message becomes the MccException, and the catch below
                // converts it to TicketUpdateFailure.
                if (!response.errors.isNullOrEmpty()) {
                    Logger.e(
                        TAG, "invoke",
                        "Error updating ticket: ${response.errors?.get(0)?.extensions?.get("code")}"
                    )
                    throw MccException(response.errors!![0].message)
                }

                response.dataAssertNoErrors.updateTicket?.message?.let { message ->
                    Logger.i(TAG, "invoke", message)
                }

                // The local write is subscribed but not awaited, so the success action is returned
                // without waiting for that write to finish or fail.
                incidentDao.updateStatusAndSeverity(
                    incidentId = incidentId,
                    incidentProvider = "MAXIS",
                    ownerId = sub,
                    status = statusToSave,
                    severity = severityToSave
                ).subscribe()

                IncidentEpicAction.TicketUpdateSuccess(
                    incidentId = incidentId,
                    status = statusToSave,
                    severity = severityToSave
                )
            } catch (e: Exception) {
                Logger.e(
                    event = TAG,
                    method = "invoke",
                    message = "Error updating ticket: ${e.localizedMessage}",
                    throwable = e
                )
                IncidentEpicAction.TicketUpdateFailure(
                    id = incidentId,
                    throwable = e
                )
            }
        }
    }

    companion object {
        const val TAG = "UpdateTicketUseCase"
        const val SEVERITY = "severity"
        const val STATUS = "status"
    }
}
