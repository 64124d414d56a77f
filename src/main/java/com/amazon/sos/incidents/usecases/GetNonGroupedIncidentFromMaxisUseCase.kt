package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisClientWrapper
import com.amazon.sos.backend.asEntity
import com.amazon.sos.backend.asIncident
import com.amazon.sos.error.exceptions.MaxisExceptionUtils
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.type.AccessLevel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * Gets a single, non-grouped ticket from Maxis with the given id. When the ticket is obtained
 * successfully, it is stored in the database and returned as a refreshed incident without any
 * linked incidents. When it fails, the incident's state in the database is updated from the error
 * and a refresh failure is returned.
 */
class GetNonGroupedIncidentFromMaxisUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val maxisClientWrapper: MaxisClientWrapper,
    private val incidentDao: IncidentDao
) {
    operator fun invoke(ticketId: String): Single<IncidentEpicAction> {
        val alias = federatedTokenGetter.sub

        // The five-second timeout below covers both this fetch and the insert, because it is
        // applied after flatMap.
        return maxisClientWrapper.getTicket(ticketId, alias)
            .flatMap { ticketResult ->
                Logger.i(TAG, "invoke", "Successfully retrieved: $ticketId from Maxis")
                // Success is emitted only after the insert completes, and an insert error takes
                // the failure path.
                incidentDao.insertIncident(ticketResult.asEntity(alias))
                    .andThen(
                        Single.just<IncidentEpicAction>(
                            IncidentEpicAction.RefreshSuccess(
                                ticketResult.asIncident(emptyList()).copy(
                                    lastUpdated = Instant.now(),
                                    accessLevel = AccessLevel.PRIVATE
                                )
                            )
                        )
                    )
            }
            .timeout(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Logger.e(TAG, "invoke", "Failed to get ticket: $ticketId from Maxis", it)

                // This is subscribed on its own, so the failure result does not wait for the state
                // update.
                incidentDao.updateIncidentState(
                    ticketId,
                    "MAXIS",
                    alias,
                    MaxisExceptionUtils.mapExceptionToIncidentState(it)
                ).subscribeOn(Schedulers.io()).subscribe()
            }.onErrorReturn {
                // Every error, the timeout included, ends here, so the returned Single never
                // fails. Failures get READ_ONLY access; successes get PRIVATE.
                IncidentEpicAction.RefreshFailure(ticketId, it, AccessLevel.READ_ONLY)
            }
    }

    companion object {
        private const val TAG = "GetNonGroupedIncidentFromMaxisUseCase"
    }
}
