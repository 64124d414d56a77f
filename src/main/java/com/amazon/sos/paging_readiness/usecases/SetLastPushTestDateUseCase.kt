/*
 * Logs the given epoch value and stores it as the last push test date through SharedPrefDao. It
 * returns that DAO's Single unchanged.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.log.Logger
import com.amazon.sos.storage.SharedPrefDao
import io.reactivex.Single

private const val TAG = "SetLastPushTestDateUseCase"

class SetLastPushTestDateUseCase(
    private val sharedPrefDao: SharedPrefDao
) {
    operator fun invoke(lastPushTestDate: Long): Single<Long> {
        Logger.i(TAG, "invoke", "Setting last push test date to epoch value of: $lastPushTestDate")
        return sharedPrefDao.setLastPushTestDate(lastPushTestDate)
    }
}
