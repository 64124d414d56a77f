package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.storage.SharedPrefDao

import io.reactivex.Single

class GetLastPushTestDateOrLoginDateIfNoneUseCase(
    private val sharedPrefDao: SharedPrefDao,
) {
    /**
     * The later of the last push test and last page wins; e.g. test 1000 and page 2500 give 2500.
     */
    operator fun invoke(): Single<Long> = sharedPrefDao.lastPushTestDate.flatMap { lastTest ->
        sharedPrefDao.lastPageTimestamp.flatMap { lastPage ->
            val lastDate = maxOf(lastTest, lastPage)
            // Fall back to the login date only when neither a test nor a page was recorded
            if (lastDate <= 0) sharedPrefDao.lastLoginDate.map { lastLoginDate -> lastLoginDate } else Single.just(lastDate)
        }
    }
}
