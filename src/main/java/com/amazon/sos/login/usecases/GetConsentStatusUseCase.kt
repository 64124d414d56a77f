package com.amazon.sos.login.usecases

import com.amazon.sos.storage.SharedPrefDao

import io.reactivex.Single

/**
 * Check SharedPrefs if consent has been given
 */
class GetConsentStatusUseCase(private val sharedPrefDao: SharedPrefDao) {
    /**
     * The stored Single is returned as is, with no scheduler applied.
     */
    operator fun invoke(): Single<Boolean> {
        return sharedPrefDao.isConsentGiven
    }
}
