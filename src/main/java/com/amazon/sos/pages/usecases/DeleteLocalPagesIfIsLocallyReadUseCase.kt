/*
 * Flags the given pages as deleted in the page store if they were read locally, then reports which
 * of those ids are now deleted as a success action.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.log.Logger
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.storage.PageDao

import io.reactivex.Single

class DeleteLocalPagesIfIsLocallyReadUseCase(
  private val pageDao: PageDao
) {

  operator fun invoke(ids: List<String>): Single<PagesEpicAction> {
    return pageDao.setIsDeletedIfIsLocallyRead(ids)
      .andThen(pageDao.getDeletedPageIdsFrom(ids))
      .flatMap { deletedIncidentIds ->
        Single.just<PagesEpicAction>(
          PagesEpicAction.LocalDeleteSuccess(
            deletedIncidentIds
          )
        )
      }
      .onErrorReturn {
        Logger.e(
          TAG,
          "invoke",
          "Error: ${it.localizedMessage}", it
        )
        // Errors from either step become an action, so callers receive an action rather than an
        // error.
        PagesEpicAction.LocalDeleteError(it)
      }
  }
}
