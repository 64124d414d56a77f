/*
 * Checks the user in to a ticket under a chosen identity through the backend client, as an RxJava
 * Single whose work runs on the IO dispatcher. On success it starts an update of the stored
 * incident's engagement list and emits CheckInSuccess. Any exception inside the block hands the
 * call to the Maxis fallback use case instead.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.MccException
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.type.TicketIdentityNamespace
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class CheckInAsUseCase(
    private val mccClient: MccClient,
    private val incidentDao: IncidentDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisFallbackUseCase: MaxisCheckInAsUseCase
) {

    companion object {
        const val TAG = "CheckInAsUseCase"
    }

    /**
     * Returns a cold Single that emits one action; nothing runs until it is subscribed.
     */
    operator fun invoke(
        incidentId: String,
        ticketEngagement: TicketEngagement
    ): Single<IncidentEpicAction> =
        rxSingle<IncidentEpicAction>(Dispatchers.IO) {
                Logger.i(TAG, "invoke", "Trying checkInAs for incident: $incidentId")
                // valueOf throws when the namespace string matches no TicketIdentityNamespace
                // constant, and that error also leads to the fallback.
                val response = mccClient.checkInIdentityToTicket(
                    ticketId = incidentId,
                    identityNamespace = TicketIdentityNamespace.valueOf(ticketEngagement.engagementIdentity.namespace),
                    identityValue = ticketEngagement.engagementIdentity.value
                )

                // Errors listed in the response become an exception carrying the first one's
                // message, so they also take the fallback path.
                if (!response.errors.isNullOrEmpty()) {
                    throw MccException(response.errors!![0].message)
                }

                val data = response.dataAssertNoErrors
                data.checkInIdentityToTicket?.message?.let { msg ->
                    Logger.i(TAG, "invoke", msg)
                }

                // Add engagement to database
                incidentDao.getIncident(incidentId, "MAXIS", federatedTokenGetter.sub)
                    .flatMapCompletable { record ->
                        incidentDao
                            .insertIncident(
                                record.copy(
                                    engagementList = record.engagementList?.copy(
                                        ticketEngagementList =
                                        record.engagementList.ticketEngagementList.checkInAs(
                                            ticketEngagement.engagementIdentity
                                        )
                                    )
                                )
                            )
                            .onErrorComplete()
                    }
                    .subscribe()

                // Emitted without waiting for the fire-and-forget database write above;
                // onErrorComplete drops insert failures there.
                IncidentEpicAction.CheckInSuccess(incidentId, ticketEngagement)
            }.onErrorResumeNext { ex ->
                Logger.e(TAG, "invoke", "Error checking in through MCC " + ex.localizedMessage)
                Logger.i(TAG, "invoke", "Falling back to Maxis")
                // The fallback's Single replaces this one, so its success or error is what
                // subscribers receive.
                maxisFallbackUseCase(incidentId, ticketEngagement)
            }
}
