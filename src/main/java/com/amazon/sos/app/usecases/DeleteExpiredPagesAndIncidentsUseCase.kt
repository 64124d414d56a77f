/*
 * Deletes each page the DAO reports as expired for the threshold, and deletes its linked incident
 * first if it has one. Each page becomes its own Completable, and the result completes once all of
 * them finish.
 */
package com.amazon.sos.app.usecases

import com.amazon.sos.constant.IncidentProvider
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.incident.IncidentDao

import io.reactivex.Completable
import io.reactivex.Observable

class DeleteExpiredPagesAndIncidentsUseCase(
    private val pageDao: PageDao,
    private val incidentDao: IncidentDao
) {

    operator fun invoke(thresholdTimestamp: Long): Completable {
        return pageDao.getExpiredPages(thresholdTimestamp)
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { page: PageEntity ->
                val incidentId = page.incidentId
                if (incidentId == null) {
                    pageDao.deletePage(page.pageArn)
                } else {
                    // andThen starts the page deletion only after the incident deletion completes,
                    // so a failed incident delete leaves the page in place.
                    incidentDao.deleteIncident(
                        incidentId = incidentId,
                        incidentProvider = IncidentProvider.MAXIS.name
                    ).andThen(pageDao.deletePage(page.pageArn))
                }
            }
    }
}
