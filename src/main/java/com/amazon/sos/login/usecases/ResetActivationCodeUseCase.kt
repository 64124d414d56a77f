/*
 * Loads the stored user by token subject, then asks the SOS backend to reset the activation code
 * for that user's device ARN.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.storage.UserDao
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ResetActivationCodeUseCase(private val sosClient: SosClient, private val federatedTokenGetter: FederatedTokenGetter, private val userDao: UserDao) {
    fun invoke(): Completable {
        // fromSingle discards the reset result, so callers see only completion or the first error
        // from either step.
        return Completable.fromSingle(
                userDao.getUser(federatedTokenGetter.getSub()).flatMap {
                    sosClient.resetDeviceActivationCode(it.deviceArn)
                })
                .subscribeOn(Schedulers.io())
    }
}
