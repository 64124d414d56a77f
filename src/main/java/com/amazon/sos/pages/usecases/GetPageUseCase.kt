/*
 * Returns the stored page entity for the given ARN directly from the page store.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.storage.PageDao
import com.amazon.sos.storage.PageEntity

import io.reactivex.Single

class GetPageUseCase(
  private val pageDao: PageDao
) {

  operator fun invoke(pageArn: String): Single<PageEntity> {
    return pageDao.getPage(pageArn)
  }
}
