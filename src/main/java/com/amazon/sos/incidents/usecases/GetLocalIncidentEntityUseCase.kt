/*
 * Reads one stored incident, matched by id and provider and limited to the current token subject
 * as owner. The query is subscribed on the io scheduler.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.storage.incident.IncidentEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GetLocalIncidentEntityUseCase(private val incidentDao: IncidentDao, private val federatedTokenGetter: FederatedTokenGetter) {
    /**
     * The ticket id is used as the incident id. The owner is read when invoke is called, not when
     * the Single is subscribed.
     */
    operator fun invoke(ticketId: String, incidentProvider: String): Single<IncidentEntity> =
        incidentDao.getIncident(
            incidentId = ticketId,
            incidentProvider = incidentProvider,
            ownerId = federatedTokenGetter.sub
        ).subscribeOn(Schedulers.io())
}
