/*
 * Reports whether the current federated user's device is activated by reading the stored user's
 * activation flag and mapping it to an activation state.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.storage.UserDao
import com.amazon.sos.tokens.AuthStateSyncHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CheckActivationUseCase(
    private val userDao: UserDao,
    private val authStateSyncHelper: AuthStateSyncHelper,
    private val federatedTokenGetter: FederatedTokenGetter
        ) {
    operator fun invoke(): Single<DeviceActivationState> {
        return userDao.getUser(federatedTokenGetter.getSub())
                .flatMap {
                    // A false flag yields FailedActivation rather than an error, so only a failed
                    // lookup makes this Single error.
                    val state: Single<DeviceActivationState> = if (it.isActivated) {
                        Single.just(DeviceActivationState.DeviceActivated)
                    } else {
                        //todo instead mark user as website activated--anything else
                        Single.just(DeviceActivationState.FailedActivation)
                    }
                    // This subscribeOn applies only to the inner Single, so the outer user lookup
                    // runs wherever the caller subscribes.
                    return@flatMap state
                            .onErrorResumeNext { throwable -> Single.error(throwable) }
                            .subscribeOn(Schedulers.io()) // TODO(Inject scheduler)
                }

    }
}
