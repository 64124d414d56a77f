/*
 * Loads the current owner's stored pages on an IO thread and converts them to Page, keyed by page
 * id. Read failures are logged and treated as an empty list.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.toPage

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GetLocalPagesUseCase(
  private val federatedTokenGetter: FederatedTokenGetter,
  private val pageDao: PageDao
) {
  companion object {
    const val TAG = "GetLocalPagesUseCase"
  }

  operator fun invoke(): Single<Map<String, Page>> {
    val sub = federatedTokenGetter.getSub()
    return pageDao.getPages(sub)
      .subscribeOn(Schedulers.io())
      .onErrorReturn { e ->
        Logger.e(
          TAG, "invoke",
          "Failed to retrieve pages for owner: $sub" +
              " due to exception: ${e.localizedMessage}",
          e
        )
        // A failed read yields an empty map rather than an error.
        emptyList()
      }
      .map { entities ->
        Logger.i(
          TAG, "invoke",
          "Loading and converting a total of ${entities.size}" +
              " pages for owner: $sub"
        )
        // If two entities share a pageId, the later one in the list wins.
        entities.associate { pageEntity ->
          return@associate pageEntity.pageId to pageEntity.toPage()
        }
      }
  }
}
