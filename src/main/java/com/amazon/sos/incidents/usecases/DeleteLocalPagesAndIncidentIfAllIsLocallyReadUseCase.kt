package com.amazon.sos.incidents.usecases

import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.PageDao
import io.reactivex.Single

/**
 * Use case for marking all locally read pages where the incidentId is included in the provided list
 * as deleted. The identifiers of the deleted incidents will be returned in a LocalDeleteSuccess action
 */
private const val TAG = "DeleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase"
class DeleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase(
    private val pageDao: PageDao
) {

    /**
     * Flags are set before the read, so the read sees this call's deletions. Any error becomes
     * LocalDeleteError rather than failing the Single.
     */
    operator fun invoke(ids: List<String>): Single<IncidentEpicAction> =
        pageDao.setIsDeletedForLocallyReadPagesByIncidentIds(ids)
            .andThen(pageDao.getDeletedIncidentIdsFrom(ids))
            .flatMap {
                return@flatMap Single.just<IncidentEpicAction>(IncidentEpicAction.LocalDeleteSuccess(deletedIds = it))
            }
            .onErrorReturn { next ->
                Logger.e(TAG, "invoke", "Error ${next.localizedMessage}", next)
                IncidentEpicAction.LocalDeleteError(next)
            }
}
