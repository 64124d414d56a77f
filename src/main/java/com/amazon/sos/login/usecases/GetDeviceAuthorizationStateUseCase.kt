/*
 * Emits true only when the auth state is authorized, a sub is present and a stored user exists for
 * that sub; every other case, including a lookup error, emits false.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.UserDao
import com.amazon.sos.tokens.AuthStateSyncHelper

import io.reactivex.Single

/**
 * Checks whether the user is authorized and a stored user exists for the current sub
 */
class GetDeviceAuthorizationStateUseCase(
    private val userDao: UserDao,
    private val authStateSyncHelper: AuthStateSyncHelper,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(): Single<Boolean> {
      // The isSubNull check comes first, so getSub is only reached when a sub exists.
      return if (authStateSyncHelper.current.isAuthorized && !federatedTokenGetter.isSubNull()) {
          val sub = federatedTokenGetter.getSub()
        userDao.getUser(sub)
            .flatMap { Single.just(true) }
            .onErrorReturn { false }
    } else {
        Single.just(false)
    }
    }
}
