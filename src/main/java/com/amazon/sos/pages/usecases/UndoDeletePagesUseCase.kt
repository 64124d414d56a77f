/*
 * Clears the deleted flag for the pages with the given ids by passing them to the page store.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.storage.PageDao
import io.reactivex.Completable

class UndoDeletePagesUseCase(private val pageDao: PageDao) {

    operator fun invoke(ids: List<String>): Completable {
        return pageDao.setNotDeleted(ids)
    }
}
