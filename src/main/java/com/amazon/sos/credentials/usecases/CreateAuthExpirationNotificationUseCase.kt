/*
 * Wraps the page-notification helper in a Completable so callers can run it as a reactive step.
 */
package com.amazon.sos.credentials.usecases

import android.content.Context

import com.amazon.sos.notification.PageNotificationActivity

import io.reactivex.Completable

class CreateAuthExpirationNotificationUseCase(private val context: Context) {
    fun invoke(lastLoginDate: Long): Completable =
        Completable.create {
            PageNotificationActivity.createAuthExpirationNotification(context, lastLoginDate)
            // Nothing is posted until subscription, and completion follows the helper's return.
            it.onComplete()
        }
}
