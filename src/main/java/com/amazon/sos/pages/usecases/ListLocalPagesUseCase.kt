/*
 * Loads the stored pages for the current token subject and converts each one into a PageUi,
 * returned as a single list in a Single. The owner is read once, the DAO query runs on the IO
 * scheduler, and a failed query yields an empty list instead of an error.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.domain.PageUi
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.PageDao
import com.amazon.sos.util.PageEntityConverterUtil

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ListLocalPagesUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val pageDao: PageDao,
    private val pageEntityConverterUtil: PageEntityConverterUtil
) {

    companion object {
        const val TAG = "ListLocalPagesUseCase"
    }

    operator fun invoke(): Single<List<PageUi>> {

        // The owner is captured when invoke is called, so a later change of sub does not affect
        // the returned Single.
        val owner = federatedTokenGetter.sub

        return pageDao.getPages(owner)
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    Logger.e(TAG, "invoke", "Failed to retrieve pages for owner: $owner due to exception: ${it.localizedMessage}", it)
                    // An empty list still reaches the flatMap below, which then emits an empty
                    // PageUi list.
                    return@onErrorReturn listOf() // return empty list if we cannot retrieve
                }
                .flatMap { pageEntities ->
                    Logger.i(TAG, "invoke","Loading and converting a total of ${pageEntities.size} pages for owner: $owner")
                    // Conversion runs synchronously inside just, so the result keeps the DAO's
                    // order. An exception from the converter is not covered by the onErrorReturn
                    // above and fails the Single.
                    Observable.fromIterable(pageEntities)
                        .flatMap { pageEntity ->
                            Observable.just(pageEntityConverterUtil.convertPageEntityToPageUi(pageEntity))
                        }
                        .collectInto(ArrayList<PageUi>(), { activeList, page ->
                            activeList.add(page)
                        })
                        .map {
                            it
                        }
                }

    }

}
