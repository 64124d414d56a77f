/*
 * Writes a refreshed page's content and subject back to the page store, keyed by the ARN from the
 * describe result.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.storage.PageDao
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageResult
import io.reactivex.Completable

class SaveRefreshedPageUseCase(private val pageDao: PageDao) {

    operator fun invoke(page: DescribePageResult): Completable {
        return pageDao.setPageContentAndSubject(page.arn, page.content, page.subject)
    }
}
