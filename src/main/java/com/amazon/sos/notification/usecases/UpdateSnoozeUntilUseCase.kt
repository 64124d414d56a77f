/*
 * Passes a page's new snooze-until time to the page DAO and returns the DAO's Completable as is.
 */
package com.amazon.sos.notification.usecases

import com.amazon.sos.storage.PageDao

import io.reactivex.Completable

class UpdateSnoozeUntilUseCase (
    private val pageDao:PageDao
){
    fun invoke(pageArn: String, newTime:Long): Completable = pageDao.setSnoozeUntil(pageArn, newTime)
}
