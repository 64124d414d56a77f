/*
 * Flags each given page as locally read in the page store, with one DAO call per page, on the IO
 * scheduler.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.storage.PageDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MarkPagesAsLocallyReadUseCase(val pageDao: PageDao) {

    operator fun invoke(selectedPageUi: List<Page>): Completable {
        // onErrorComplete hides any failed update, which ends the whole run, so later pages may
        // stay unflagged; an empty list completes at once.
        return Observable
            .fromIterable(selectedPageUi)
            .flatMapCompletable { pageDao.setIsLocallyRead(it.arn) }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
    }
}
