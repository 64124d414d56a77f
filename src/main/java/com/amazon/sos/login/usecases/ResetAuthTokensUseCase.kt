/*
 * Clears the local sign-in. It marks the user as not activated, replaces the auth state with a
 * fresh AuthState and resets the generated credentials. These steps run in that order on the io
 * scheduler. The first one that throws stops the rest and fails the Completable.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.credentials.CredentialsGenerator
import com.amazon.sos.storage.UserDao
import com.amazon.sos.tokens.AuthStateSyncHelper

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers

import net.openid.appauth.AuthState

internal class ResetAuthTokensUseCase(
        private val authStateSyncHelper: AuthStateSyncHelper,
        private val credentialsGenerator: CredentialsGenerator,
        private val federatedTokenGetter: FederatedTokenGetter,
        private val userDao: UserDao) {
    operator fun invoke(): Completable =
        Completable.create { completableEmitter: CompletableEmitter ->
            try {
                val sub = federatedTokenGetter.getSub()
                // blockingAwait makes the storage write finish before the auth state is cleared.
                // If the write fails, it throws into the catch, so the tokens and credentials are
                // left untouched.
                userDao.setIsActivated(sub, false).blockingAwait()
                authStateSyncHelper.replace(AuthState())
                credentialsGenerator.resetCredentials()
                completableEmitter.onComplete()
            } catch (e: Exception) {
                completableEmitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
}
