/*
 * Hands one page ARN to pageDao.setIsDeletedIfIsLocallyRead as a one-item list and returns its
 * Completable.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.storage.PageDao

import io.reactivex.Completable

class DeleteLocalPageUseCase(private val pageDao: PageDao) {

    operator fun invoke(pageArn: String): Completable {

        return pageDao.setIsDeletedIfIsLocallyRead(listOf(pageArn))

    }

}
