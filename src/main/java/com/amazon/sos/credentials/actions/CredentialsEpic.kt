/*
 * Reacts to the expiry-check action by reading the profile's auth expiry distance from state. When
 * that distance is under thirty days, it runs the notification use case and waits for it to
 * finish. The epic then emits no follow-up actions, whichever branch is taken.
 */
package com.amazon.sos.credentials.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases

import io.reactivex.Observable

private const val MILLIS_IN_DAY = 86400000L
/**
 * 30 × 86,400,000 gives 2,592,000,000 ms.
 */
private const val THIRTY_DAYS = MILLIS_IN_DAY * 30

class CredentialsEpic(
    private val useCases: UseCases,
) : Epic<AppState> {
    override fun map(
        action: Action,
        state: AppState,
    ): Observable<out Action> {
        return when(action) {
            is CredentialsAction.CheckForAuthExpiration -> {
                val authExpiryDistance = state.profileState.authExpiryDistance
                // Example: 5 days (432,000,000 ms) is below the limit and notifies, while exactly
                // thirty days does not.
                if (authExpiryDistance < THIRTY_DAYS) {
                    useCases.createAuthExpirationNotificationUseCase
                        .invoke(authExpiryDistance)
                        .doOnError {}
                        .blockingAwait()
                }
                return Observable.empty()
            }
            else -> Observable.empty()
        }
    }
}
