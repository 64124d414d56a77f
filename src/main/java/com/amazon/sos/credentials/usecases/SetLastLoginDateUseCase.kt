/*
 * Logs the given epoch value and passes it to the shared-preference DAO, returning the DAO's
 * Single unchanged.
 */
package com.amazon.sos.credentials.usecases

import com.amazon.sos.log.Logger
import com.amazon.sos.storage.SharedPrefDao

import io.reactivex.Single

class SetLastLoginDateUseCase(
    private val sharedPrefDao: SharedPrefDao
) {
    private val LOG_TAG = "SetLastLoginDateUseCase"

    /**
     * Being an operator, the instance can be called like a function with the timestamp.
     */
    operator fun invoke(lastLoginDate: Long): Single<Long> {
        Logger.i(
            LOG_TAG,
            "invoke",
            String.format("Setting last login date to epoch value of: %d", lastLoginDate)
        )
        return sharedPrefDao.setLastLoginDate(lastLoginDate)
    }
}
