/*
 * Turns a requested status and severity into a list of PUT path edits and sends them to the ticket
 * service as one edit. It then stores the same values on the local incident and reports the
 * outcome as an IncidentEpicAction. The path edits are shared companion instances reused across
 * calls. The final onErrorReturn turns a failure in the remote edit or the local update into
 * TicketUpdateFailure.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.PathEdit
import com.amazon.sos.backend.PathEditData
import com.amazon.sos.backend.PathEdits
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.page_edit.actions.Status
import com.amazon.sos.storage.incident.IncidentDao
import io.reactivex.Single

class UpdateMaxisTicketUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisClientWrapper: MaxisClientWrapper,
    private val incidentDao: IncidentDao
) {

    operator fun invoke(
        incidentId: String,
        statusToSave: String?,
        severityToSave: String?
    ): Single<IncidentEpicAction> {
        val pathEdits = ArrayList<PathEdit>()
        // Any non-null status sets /status: Resolved sends "Resolved" and every other value sends
        // "Open"; four statuses also set /next_step. For example, WorkInProgress yields [status
        // Open, next_step Implementation], Resolved yields only [status Resolved], and an
        // unmatched status yields only [status Open].
        if (statusToSave != null) {
            if (statusToSave == Status.Resolved.displayName) {
                pathEdits.add(ticketResolvedPathEdit)
            } else {
                pathEdits.add(ticketOpenPathEdit)
            }
            if (statusToSave == Status.Assigned.displayName) {
                pathEdits.add(ticketAssignedPathEdit)
            } else if (statusToSave == Status.Pending.displayName) {
                pathEdits.add(statusPendingPathEdit)
            } else if (statusToSave == Status.WorkInProgress.displayName) {
                pathEdits.add(statusWorkInProgressPathEdit)
            } else if (statusToSave == Status.Researching.displayName) {
                pathEdits.add(statusResearchingPathEdit)
            }
        }
        // With both arguments null the list stays empty, and an edit with no path edits is still
        // sent.
        if (severityToSave != null) {
            pathEdits.add(getSeverityPathEdit(severityToSave))
        }
        // The subscriber id is read once, when invoke runs, and is used as both the remote user
        // alias and the local owner key.
        val subscriberId = federatedTokenGetter.sub
        // The local update is chained with andThen, so it is subscribed only after the remote edit
        // completes, and a remote failure skips it.
        return maxisClientWrapper.editTicket(
            ticketId = incidentId,
            pathEdits = PathEdits(pathEdits),
            userAlias = subscriberId
        ).andThen(
            incidentDao.updateStatusAndSeverity(
                incidentId = incidentId,
                incidentProvider = "MAXIS",
                ownerId = subscriberId,
                status = statusToSave,
                severity = severityToSave
            )
        ).andThen(
            Single.just<IncidentEpicAction>(
                IncidentEpicAction.TicketUpdateSuccess(
                    incidentId = incidentId,
                    status = statusToSave,
                    severity = severityToSave
                )
            )
        ).onErrorReturn { throwable ->
            IncidentEpicAction.TicketUpdateFailure(
                id = incidentId,
                throwable = throwable
            )
        }
    }

    companion object {
        val ticketOpenPathEdit = PathEdit(
            editAction = "PUT", path = "/status",
            data = "Open"
        )
        val ticketResolvedPathEdit = PathEdit(
            editAction = "PUT", path = "/status",
            data = "Resolved"
        )
        /**
         * Each next_step edit names an action for the resolver role; the status branches in invoke
         * choose at most one of these four.
         */
        val ticketAssignedPathEdit = PathEdit(
            editAction = "PUT", path = "/next_step",
            data = PathEditData(action = "Comment", owner = "role:resolver")
        )
        val statusPendingPathEdit = PathEdit(
            editAction = "PUT", path = "/next_step",
            data = PathEditData(action = "Arrival of Technician", owner = "role:resolver")
        )
        val statusWorkInProgressPathEdit = PathEdit(
            editAction = "PUT", path = "/next_step",
            data = PathEditData(action = "Implementation", owner = "role:resolver")
        )
        val statusResearchingPathEdit = PathEdit(
            editAction = "PUT", path = "/next_step",
            data = PathEditData(action = "Research", owner = "role:resolver")
        )

        /**
         * A whole severity is sent as an integer, so "2" becomes 2, and "2.5" as 2.5. A non-numeric
         * string throws NumberFormatException while invoke builds the edits, outside the returned
         * Single.
         */
        fun getSeverityPathEdit(severityToSave: String) =
            PathEdit(
                editAction = "PUT",
                path = "/extensions/tt/impact",
                data = severityToSave.toIntOrNull() ?: severityToSave.toDouble()
            )
    }
}
