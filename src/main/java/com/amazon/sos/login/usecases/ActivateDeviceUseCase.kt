/*
 * Activates the current user's device by looking up the stored user by federated sub and sending
 * the activation code with that user's device ARN to the backend. The user is marked activated
 * locally only after that call succeeds.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.storage.UserDao
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ActivateDeviceUseCase(
    private val sosClient: SosClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDao: UserDao
        ) {
    operator fun invoke(activationCode: String): Completable {
        val sub = federatedTokenGetter.getSub()
        return userDao.getUser(sub)
                .flatMapCompletable { it ->
                    sosClient.activateDevice(activationCode, it.deviceArn)
                            .flatMapCompletable {
                                // The backend result's value is ignored. An error from the lookup
                                // or the backend call ends the Completable before the flag is set.
                                userDao.setIsActivated(sub, true)
                            }
                }
                .subscribeOn(Schedulers.io()) // TODO(Inject scheduler)

    }
}
