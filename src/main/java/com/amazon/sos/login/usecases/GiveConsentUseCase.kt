/*
 * Marks consent as given and emits the Long that the preference store returns.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.storage.SharedPrefDao

import io.reactivex.Single

internal class GiveConsentUseCase(private val sharedPrefDao: SharedPrefDao) {

    operator fun invoke(): Single<Long> = sharedPrefDao.setIsConsentGiven()
}
