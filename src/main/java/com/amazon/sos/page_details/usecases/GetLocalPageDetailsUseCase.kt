/*
 * Reads a cached incident by ticket id and provider from the local DAO, subscribing on the RxJava
 * IO scheduler so the query runs off the caller's thread.
 */
package com.amazon.sos.page_details.usecases

import com.amazon.sos.storage.incident.Incident
import com.amazon.sos.storage.incident.IncidentDao

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GetLocalPageDetailsUseCase(
    private val incidentDao: IncidentDao
) {
    operator fun invoke(ticketId: String, incidentProvider: String): Single<Incident> {
        return incidentDao.getIncident(ticketId, incidentProvider)
            .subscribeOn(Schedulers.io())
    }
}
