/*
 * Checks the signed-in user in to a ticket engagement. It sends one PUT path edit to the ticket
 * service that marks the old identifier's engagement "Engaged". It then reloads the stored
 * incident and writes it back, with its engagement list updated through checkInAs. A missing
 * identifier and a failed local write come back as a CheckInError action, not as a Single error.
 * The subscriber id from the token getter serves as both the remote user alias and the local owner
 * key.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.MaxisTicketEngagement
import com.amazon.sos.backend.PathEdit
import com.amazon.sos.backend.PathEdits
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.incident.IncidentDao
import io.reactivex.Single

class MaxisCheckInAsUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisClientWrapper: MaxisClientWrapper,
    private val incidentDao: IncidentDao
) {

    operator fun invoke(incidentId: String, ticketEngagement: TicketEngagement): Single<IncidentEpicAction> {
        val subscriberId = federatedTokenGetter.sub
        Logger.i(TAG, "invoke", "Invoking checkInAs for incident: $incidentId")
        // A null or blank old identifier takes the false branch and yields CheckInError without
        // any remote call, so the non-null assertion on that identifier in the true branch cannot
        // fail.
        return when (!ticketEngagement.oldMaxisIdentifier.isNullOrBlank()) {
            false -> Single.just(
                IncidentEpicAction.CheckInError(
                    incidentId,
                    AlertingMobileException("Failed to checkin without MaxisId")
                )
            )
            true -> maxisClientWrapper.editTicket(
                ticketId = incidentId,
                pathEdits = PathEdits(
                    listOf(
                        getCheckInTicketPathEdit(
                            maxisId = ticketEngagement.oldMaxisIdentifier!!,
                            email = ticketEngagement.engagedEmailAddress
                        )
                    )
                ),
                userAlias = subscriberId
            ).andThen(
                incidentDao.getIncident(
                    incidentId,
                    "MAXIS",
                    subscriberId
                )
            ).flatMap { incidentEntity ->
                val engagement = incidentEntity.engagementList
                // The error mapping sits inside flatMap, so it covers only the insert and the
                // success emission; a failure from editTicket or getIncident reaches the
                // subscriber as an error. A null engagementList stays null in the copy. The local
                // list is keyed by engagementIdentity, while the remote edit uses the old
                // identifier.
                incidentDao.insertIncident(
                    incidentEntity.copy(
                        engagementList = engagement?.copy(
                            ticketEngagementList = incidentEntity.engagementList!!.ticketEngagementList!!.checkInAs(
                                ticketEngagement.engagementIdentity
                            )
                        )
                    )
                ).andThen(Single.just<IncidentEpicAction>(IncidentEpicAction.CheckInSuccess(incidentId, ticketEngagement)))
                    .onErrorReturn { throwable -> IncidentEpicAction.CheckInError(incidentId, throwable) }
            }
        }
    }


    companion object {
        const val TAG = "MaxisCheckInAsUseCase"

        fun getCheckInTicketPathEdit(
            maxisId: String,
            email: String?
        ): PathEdit {
            return PathEdit(
                editAction = "PUT",
                path = "/engagementList/$maxisId",
                data = MaxisTicketEngagement(
                    maxisId,
                    email,
                    "Engaged"
                )
            )
        }
    }
}
