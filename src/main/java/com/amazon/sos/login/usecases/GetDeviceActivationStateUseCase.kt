/*
 * Maps the auth state and the stored user for the current sub to a DeviceActivationState. An
 * unauthorized state returns LoggedOut without touching the database. Otherwise the user's
 * isActivated flag picks DeviceActivated or ActivatingDevice, and the lookup runs on the io
 * scheduler.
 */
package com.amazon.sos.login.usecases

import androidx.room.EmptyResultSetException

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.storage.UserDao
import com.amazon.sos.tokens.AuthStateSyncHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Derives the device activation state from the auth state and the stored user's activation flag
 */
class GetDeviceActivationStateUseCase(
    private val userDao: UserDao,
    private val authStateSyncHelper: AuthStateSyncHelper,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(): Single<DeviceActivationState> {
        val authState = authStateSyncHelper.current

        return if (!authState.isAuthorized)
            Single.just(DeviceActivationState.LoggedOut)
        else
            userDao.getUser(federatedTokenGetter.getSub()).flatMap {
                if (it.isActivated) Single.just(DeviceActivationState.DeviceActivated)
                else Single.just(DeviceActivationState.ActivatingDevice)
            }
                .onErrorResumeNext {
                    // Room throws EmptyResultSetException when a Single query finds no row, so
                    // having no stored user counts as logged out. Any other error is passed on to
                    // the subscriber.
                    if (it is EmptyResultSetException)
                        Single.just(DeviceActivationState.LoggedOut)
                    else
                        Single.error(it)
                }
                .subscribeOn(Schedulers.io())
    }
}
