/*
 * Removes every incident that the DAO reports as having no pages, with one delete call per
 * incident. The deletes are merged through flatMapCompletable. The result completes once all of
 * them finish and errors on the first failure.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.storage.incident.IncidentDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DeleteStaleIncidentsUseCase(private val incidentDao: IncidentDao) {

    operator fun invoke(): Completable =
        incidentDao.getIncidentsWithNoPages()
            .observeOn(Schedulers.io())
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable {
                // An incident is identified by its id and provider together, so both are passed.
                incidentDao.deleteIncident(
                    incidentId = it.incidentId,
                    incidentProvider = it.incidentProvider
                )
            }
}
