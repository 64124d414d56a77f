/*
 * Finishes an AppAuth sign-in by recording the authorization result and exchanging its code for
 * tokens. It then emits the federated token derived from the token response. The Single emits only
 * when the asynchronous token callback fires, and the work is subscribed on the io scheduler.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.credentials.FederatedToken
import com.amazon.sos.tokens.AuthStateSyncHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

internal class PerformAuthTokenRequestUseCase(
        private val authStateSyncHelper: AuthStateSyncHelper,
        private val authorizationService: AuthorizationService,
        private val federatedTokenGetter: FederatedTokenGetter) {
    operator fun invoke(authResp: AuthorizationResponse?, authEx: AuthorizationException?): Single<FederatedToken> =
            Single.create<FederatedToken> { singleEmitter ->
                authResp?.let {
                    // The authorization outcome is saved before the exchange starts, so stored
                    // auth state reflects it even if the token request later fails.
                    authStateSyncHelper.updateAfterAuthorization(authResp, authEx)
                    authorizationService.performTokenRequest(authResp.createTokenExchangeRequest()) { tokenResp, tokenEx ->
                        try {
                            // The token response or error is saved before anything is emitted. An
                            // exception from saving or from getIdToken becomes onError instead of
                            // escaping the callback.
                            authStateSyncHelper.updateAfterTokenResponse(tokenResp, tokenEx)
                            when {
                                tokenResp != null -> singleEmitter.onSuccess(federatedTokenGetter.getIdToken(tokenResp))
                                else -> singleEmitter.onError(tokenEx!!)
                            }
                        } catch (e: Exception) {
                            singleEmitter.onError(e)
                        }
                    }
                } ?: singleEmitter.onError(authEx!!)
            }.subscribeOn(Schedulers.io())
}
