/*
 * Deletes the pages the DAO reports as expired for a threshold timestamp, fanning the list out
 * into single deletes and completing once every delete completes.
 */
package com.amazon.sos.app.usecases

import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.incident.IncidentDao

import io.reactivex.Completable
import io.reactivex.Observable

class DeleteExpiredPagesUseCase(
    private val pageDao: PageDao,
    private val incidentDao: IncidentDao
) {

    operator fun invoke(thresholdTimestamp: Long): Completable {
        // An empty list completes at once with no deletes; any failed delete fails the whole
        // Completable.
        return pageDao.getExpiredPages(thresholdTimestamp)
            .flatMapObservable { pageEntities ->
                Observable.fromIterable(pageEntities)
            }
            .flatMapCompletable {
                pageDao.deletePage(it.pageArn)
            }
    }
}
